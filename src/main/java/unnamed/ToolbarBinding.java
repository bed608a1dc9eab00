package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding type of the included R.layout.view_room_preview, as the layouts that include it
 * hold it. ViewRoomPreviewBinding is the binding the mapper creates for it.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
