package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for R.layout.layout_settings. The mapper hands it the layout's root views as an array,
 * since the layout may have several. It has no variables, so a binding pass only clears the
 * pending flag.
 */
public class LayoutSettingsBinding extends PlainBinding {
    public LayoutSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        super(bindingComponent, root[0], 0);
        // The root's tag is cleared before setRootTag marks every root as bound to this binding.
        root[0].setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }
}
