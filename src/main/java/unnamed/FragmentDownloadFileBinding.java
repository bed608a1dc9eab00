package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obrario.bl.R;

/**
 * Binding for R.layout.fragment_download_file: the file's name and the download's state.
 * The layout declares no variables or expressions, so a binding pass only clears the pending flag.
 */
public class FragmentDownloadFileBinding extends PlainBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_file_name, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
    }

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvStatus;

    public FragmentDownloadFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root at 0, tv_file_name at 1 and tv_status at 2. The size
        // must exceed the largest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public FragmentDownloadFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvFileName = (TextView) bindings[1];
        // Slot numbers must match sViewsWithIds. Otherwise the wrong view is cast or null is
        // stored.
        this.tvStatus = (TextView) bindings[2];
        // The layout tag has done its job once the mapper picked this class.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
