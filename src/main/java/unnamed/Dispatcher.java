package unnamed;

import androidx.annotation.Keep;

/**
 * Single-method interface, so a lambda can implement it.
 */
@Keep(Keep.Group.LIBRARY_GROUP_PREFIX)
public interface Dispatcher {
    void dispatch(DispatchState state, DispatchAction.Type type, boolean immutableObjects, DispatchCallback
            callback);
}
