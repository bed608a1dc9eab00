/*
 * Base for data-binding layouts with nothing to bind. The dirty flag only records whether a
 * binding pass is still due, and executeBindings resets it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layout declares no variables or expressions: a binding pass only
 * clears the pending flag.
 */
public abstract class PlainBinding extends ViewDataBinding {
    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings. Any
     * non-zero value means a pass is pending.
     */
    public long mDirtyFlags = -1L;

    public PlainBinding(@Nullable Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding as pending before requestRebind schedules the pass that clears the
            // flag again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
