/*
 * Binds the fullscreen layout: its close image, its content frame and an included preview layout,
 * whose binding is driven together with this one. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each pass the call on to previewBinding. mDirtyFlags
 * tracks only this binding: bit 0x2 means invalidated, and bit 0x1 means the preview reported a
 * change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obrario.bl.R;

/**
 * Binding for R.layout.fragment_fullscreen. It has no expressions of its own; it drives the
 * included preview binding along with itself.
 */
public class FragmentFullscreenBinding extends FragmentFullscreenBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes view_room_preview, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"view_room_preview"}, new int[] {1}, new int[] {R.layout.view_room_preview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentFullscreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the preview binding, slot 2 the close image and slot 3 the
        // content frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentFullscreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the included preview binding, local field id 0.
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1], (AppCompatImageView) bindings[2],
                (FrameLayout) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the preview as well makes the next pass rebind both layouts.
        previewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean, so pending work in the preview still counts.
        return previewBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the preview binding, and a change with field id 0 sets bit 0x1 so that
        // a pass is pending.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With no expressions here, a pass only runs the preview's pending bindings.
        executeBindingsOn(previewBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        previewBinding.setLifecycleOwner(lifecycleOwner);
    }
}
