package unnamed;

/**
 * The state a Dispatcher dispatches against.
 */
public interface DispatchState {
}
