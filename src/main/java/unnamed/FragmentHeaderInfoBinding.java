package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for R.layout.fragment_header_info. The layout declares no variables or expressions, so a binding
 * pass only clears the pending flag.
 */
public class FragmentHeaderInfoBinding extends PlainBinding {
    /**
     * Nothing in this layout is observed, so the superclass reserves 0 field slots.
     */
    public FragmentHeaderInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The layout tag has done its job once the mapper picked this class.
        root.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        setRootTag(root);
        invalidateAll();
    }
}
