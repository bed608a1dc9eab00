package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrario.bl.R;
import com.obrario.bl.widget.LiveRoomSteamView;

public class FragmentRoomLinearBinding extends RoomLinearFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slot 1, the stream view, includes view_room_preview. Its binding lands in slot 2 and is
        // passed on as the preview.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(1, new String[] {"view_room_preview"}, new int[] {2}, new int[] {R.layout.view_room_preview});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_full_screen, 3);
        VIEWS_WITH_IDS.put(R.id.iv_grid, 4);
        VIEWS_WITH_IDS.put(R.id.rv_liveStream, 5);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public FragmentRoomLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of bind slots, 0 to 5, and matches the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    public FragmentRoomLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bind) {
        // 1 observed field: the included preview binding, local field id 0.
        super(bindingComponent, root, 1, (ToolbarBinding) bind[2], (AppCompatImageView) bind[3], (AppCompatImageView) bind[4],
                (LiveRoomSteamView) bind[1], (RecyclerView) bind[5]);
        streamView.setTag(null);

        rootLayout = (LinearLayout) bind[0];
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh; 0x1 is set when the preview reports a change.
            dirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the preview.
        previewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the preview has pending bindings.
        return previewBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPreviewChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onPreviewChanged(ToolbarBinding previewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // This layout has no expressions of its own; it only clears its flags and rebinds the
            // preview.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(previewBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the lifecycle owner explicitly; it is not passed on by the
        // superclass call alone.
        previewBinding.setLifecycleOwner(lifecycleOwner);
    }
}
