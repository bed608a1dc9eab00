package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;

/**
 * Binding for R.layout.fragment_file_list: the file list, its empty note and the share entry.
 * The layout declares no variables or expressions, so a binding pass only clears the pending flag.
 */
public class FragmentFileListBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_file, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.tv_share, 3);
    }

    @NonNull
    public final RecyclerView rvFile;

    @NonNull
    public final TextView empty;

    @NonNull
    public final TextView tvShare;

    public long mDirtyFlags = -1L;

    public FragmentFileListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public FragmentFileListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvFile = (RecyclerView) bindings[1];
        this.empty = (TextView) bindings[2];
        this.tvShare = (TextView) bindings[3];
        // The layout tag has done its job once the mapper picked this class.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
