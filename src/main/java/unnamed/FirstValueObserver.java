package unnamed;

/**
 * An {@link Observer} which keeps the latest value it receives.
 *
 * @param <T> The type of item the Observer expects to observe.
 */
public final class FirstValueObserver<T> extends BlockingBaseObserver<T> {

    @Override
    public void onNext(T value) {
        this.value = value;
    }

    /**
     * Discards any stored value, keeps the error and releases a waiting thread.
     */
    @Override
    public void onError(Throwable e) {
        value = null;
        error = e;
        countDown();
    }
}
