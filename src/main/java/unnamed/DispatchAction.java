package unnamed;

/**
 * An action a Dispatcher dispatches; Dispatcher takes only its Type.
 */
public interface DispatchAction {
    /**
     * No constants are declared, so only null can be passed as a Type.
     */
    enum Type {
    }
}
