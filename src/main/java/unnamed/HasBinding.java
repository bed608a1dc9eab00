/*
 * Implemented by types that supply a non-null ViewModelProvider.Factory for creating their view
 * models.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

public interface HasBinding {
    @NonNull
    public ViewModelProvider.Factory getBinding();
}
