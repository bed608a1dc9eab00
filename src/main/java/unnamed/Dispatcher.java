/*
 * Single-method contract that passes a state, an action type, a mutability flag and a callback to
 * an implementor.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface Dispatcher {
    void dispatch(DispatchState state, DispatchAction.Type type, boolean immutableObjects, DispatchCallback
            callback);
}
