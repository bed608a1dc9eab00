package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obrario.bl.R;
import com.obrario.bl.widget.DoubleScaleImageView;

/**
 * Binding for R.layout.fragment_image_show: the zoomable image.
 * The layout declares no variables or expressions, so a binding pass only clears the pending flag.
 */
public class FragmentImageShowBinding extends PlainBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 1 of the mapped array. Index 0 is the root, so mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.iv_image, 1);
    }

    @NonNull
    public final DoubleScaleImageView ivImage;

    public FragmentImageShowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only views with an id listed in sViewsWithIds land in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public FragmentImageShowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The view under R.id.iv_image must be a DoubleScaleImageView, or this cast throws.
        this.ivImage = (DoubleScaleImageView) bindings[1];
        // The layout tag has done its job once the mapper picked this class.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
