package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding type of the included R.layout.view_room_preview, as the layouts that include it
 * hold it. ViewRoomPreviewBinding is the binding the mapper creates for it; the layout has no
 * variables, so it is a plain binding.
 */
public abstract class ToolbarBinding extends PlainBinding {
    public ToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // The arguments go to PlainBinding unchanged.
        super(bindingComponent, root, localFieldCount);
    }
}
