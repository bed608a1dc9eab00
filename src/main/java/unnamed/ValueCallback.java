package unnamed;

/**
 * A single abstract method, so a lambda can implement it.
 */
public interface ValueCallback<T> {
    /**
     * Receives a value.
     *
     * @param t the value
     */
    void onResult(T t);
}
