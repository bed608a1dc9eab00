/*
 * Fills three text views from a VersionInfoViewModel: the installed version from currentVersion,
 * and the newest version's name and remark from its latest field. Setting the view model or
 * invalidating sets dirty bit 2 and requests a rebind, and a change to latest comes in through
 * onFieldChange. executeBindings clears the flags, registers latest again and writes all three
 * texts, using null when the model or version is missing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.obrario.bl.R;
import com.obrario.bl.bean.VersionBean;

/**
 * Binding for R.layout.fragment_version_info: the installed version, and the newest published
 * version with its notes as the view model's latest field changes. Dirty bits: 1 latest changed,
 * 2 view model replaced or full invalidate.
 */
public class FragmentVersionInfoBinding extends VersionInfoBinding {
    /**
     * Maps each view id to its index in the array that mapBindings fills; the second constructor
     * reads indexes 1 to 3 as the three text views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_current_version, 1);
        sViewsWithIds.put(R.id.tv_latest_version, 2);
        sViewsWithIds.put(R.id.tv_version_remark, 3);
    }

    public long mDirtyFlags = -1L;

    public FragmentVersionInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested, one more than the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public FragmentVersionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single slot 0 that executeBindings
        // registers for latest.
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // The layout tag has done its job once the mapper picked this class.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variable is set by id here, so setVariable always returns false; the view model comes
        // in only through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable VersionInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 counts. For example, latest.set with a newly loaded version
        // arrives here, sets bit 1 and returns true, so the next pass rewrites the latest-version
        // and remark texts.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        VersionInfoViewModel viewModel = this.viewModel;
        ObservableField<VersionBean> latest = viewModel == null ? null : viewModel.latest;
        // Slot 0 pairs with onFieldChange, so a newly loaded version rebinds the texts.
        updateRegistration(0, latest);
        VersionBean version = latest == null ? null : latest.get();
        currentVersionText.setText(viewModel == null ? null : viewModel.currentVersion);
        latestVersionText.setText(version == null ? null : version.getVersionName());
        remarkText.setText(version == null ? null : version.getRemark());
    }
}
