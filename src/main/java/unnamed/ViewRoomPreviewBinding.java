package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for R.layout.view_room_preview, the stream preview included by the room layouts. The
 * mapper hands it the layout's root views as an array, since an included layout may have several.
 * It has no variables (PlainBinding, through ToolbarBinding).
 */
public class ViewRoomPreviewBinding extends ToolbarBinding {
    public ViewRoomPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // root[0] stands for the binding. The other roots are reachable only through the tag
        // setRootTag puts on each.
        super(bindingComponent, root[0], 0);
        // Clears the inflater's layout tag, so setRootTag can tag the roots with this binding.
        root[0].setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings.
        invalidateAll();
    }
}
