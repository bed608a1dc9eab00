package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;

/**
 * Binding for R.layout.fragment_authentication. AuthenticationFragment fills and wires the two
 * text views itself, so no expression reads the view model and a binding pass only clears the
 * pending flag.
 */
public class FragmentAuthenticationBinding extends FragmentAuthenticationBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 must match the casts in the constructor. Slot 0 is the root, so
        // mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.tv_phone_or_email, 1);
        sViewsWithIds.put(R.id.tv_send_code, 2);
    }

    /**
     * Starting at -1 makes hasPendingBindings report true before any pass has run.
     */
    public long mDirtyFlags = -1L;

    public FragmentAuthenticationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentAuthenticationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is ever set here, because the local field count is 0 and nothing is
            // observed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 6 is the view model's variable id
        if (6 == variableId) {
            // A non-null variable of another type fails this cast with ClassCastException. A null
            // variable passes.
            setViewModel((VerifyCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VerifyCodeViewModel viewModel) {
        // No expression reads the view model, so setting it asks for no rebind.
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
