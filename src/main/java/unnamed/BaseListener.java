package unnamed;

/**
 * Common parent of listener interfaces such as ItemActionListener.
 */
public interface BaseListener {
}
