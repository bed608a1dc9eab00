package unnamed;

/**
 * Common parent of the callback interfaces such as Action.
 */
public interface BaseFunction {
}
