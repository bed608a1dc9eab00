package unnamed;

/**
 * Something ListenerRegistry can cancel. androidx.activity's Cancellable is package-private and
 * RxJava's throws, so cancelAll could not call either as written.
 */
public interface Cancellable {
    /**
     * Called by ListenerRegistry.cancelAll; declares no checked exception.
     */
    void cancel();
}
