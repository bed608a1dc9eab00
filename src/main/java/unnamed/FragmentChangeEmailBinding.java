/*
 * Data-binding class for a layout with no bound variables. Its constructor maps the layout's views
 * into an array, passes the view with id next to the base class and keeps the root LinearLayout.
 * invalidateAll marks a rebind and executeBindings only clears that mark, so no view is ever
 * changed during a rebind.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrario.bl.R;

public class FragmentChangeEmailBinding extends FragmentChangeEmailBindingBase {
    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the view with id next into slot 1 of the bindings array; slot 0 holds the root
        // container.
        sViewsWithIds.put(R.id.next, 1);
    }

    @NonNull
    public final LinearLayout container;

    public FragmentChangeEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size: slot 0 for the container and slot 1 for next.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentChangeEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        // Clears the binding tag that the inflated layout left on the view once it has been
        // captured.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only bit 0x1 is used, meaning a full rebind is pending.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id returns true and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
