/*
 * Binds a business-info layout of thirteen views to a BusinessInfoViewModel without writing any
 * values into those views. The constructor locates the root and twelve id-bearing views through
 * mapBindings and hands them to the superclass. The view model can be set through setVariable or
 * setViewModel but is only stored. Dirty flags are cleared by executeBindings and set again by
 * invalidateAll, and that is all the pending-binding state the class tracks.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;

public class FragmentBusinessInfoBinding extends GeneratedDatabinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are indices into the array that mapBindings fills; index 0 is the
        // root, so the ids take 1 to 12 and the array size passed below is 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_input_code, 1);
        sViewsWithIds.put(R.id.tv_jump, 2);
        sViewsWithIds.put(R.id.business_code, 3);
        sViewsWithIds.put(R.id.tv_business_name, 4);
        sViewsWithIds.put(R.id.join_my_business, 5);
        sViewsWithIds.put(R.id.business_null, 6);
        sViewsWithIds.put(R.id.rl_business_info, 7);
        sViewsWithIds.put(R.id.tv_business, 8);
        sViewsWithIds.put(R.id.tv_business_get_name, 9);
        sViewsWithIds.put(R.id.dept_name, 10);
        sViewsWithIds.put(R.id.tv_branch, 11);
        sViewsWithIds.put(R.id.exit_business, 12);
    }
    // views
    @NonNull
    public final LinearLayout mRootLayout;

    public FragmentBusinessInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentBusinessInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order and match the slot
        // each id was given above, e.g. business_code is slot 3 and is passed first as an
        // IdentifyCodeView; renumbering a slot means moving its cast too.
        super(bindingComponent, root, 0
            , (com.obrario.bl.widget.IdentifyCodeView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        boolean variableSet = true;
        switch(variableId) {
        // 6 is the view model's variable id
        case 6 :
            setViewModel((BusinessInfoViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable BusinessInfoViewModel viewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only resets the flags, which makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
