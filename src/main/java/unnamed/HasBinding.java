package unnamed;

import androidx.annotation.NonNull;

/**
 * Implementations must never return null from getBinding.
 */
public interface HasBinding {
    @NonNull
    public Bindings.Binding getBinding();
}
