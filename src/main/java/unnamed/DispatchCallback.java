package unnamed;

/**
 * Told by a Dispatcher about a dispatch.
 */
public interface DispatchCallback {
}
