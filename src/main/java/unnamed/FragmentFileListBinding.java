package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;

/**
 * Binding for R.layout.fragment_file_list: the file list, its empty note and the share entry.
 * The layout declares no variables or expressions, so a binding pass only clears the pending flag.
 */
public class FragmentFileListBinding extends PlainBinding {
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

    public FragmentFileListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root at 0 and rv_file, empty and tv_share at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public FragmentFileListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvFile = (RecyclerView) bindings[1];
        this.empty = (TextView) bindings[2];
        // Each index must match the one put in sViewsWithIds, or the wrong view is cast.
        this.tvShare = (TextView) bindings[3];
        // The layout tag has done its job once the mapper picked this class.
        root.setTag(null);
        // This tags root with this binding so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }
}
