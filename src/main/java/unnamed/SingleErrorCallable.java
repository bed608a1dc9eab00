package unnamed;

import java.util.concurrent.Callable;

/**
 * Signals a Throwable returned by a Callable.
 *
 * @param <T> the value type
 */
public final class SingleErrorCallable<T> extends BaseSingle<T> {

    public final Callable<? extends Throwable> errorSupplier;

    public SingleErrorCallable(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(MaybeObserver2<? super T> observer) {
        // The observer is subscribed before the supplier runs, so it is subscribed even when
        // call() throws.
        observer.onSubscribe(EmptyDisposable.empty());

        Throwable error;

        try {
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable ex) {
            // An exception from call() becomes the error sent downstream, unless throwIfFatal
            // throws first.
            error = ex;
            ExceptionHelper.throwIfFatal(ex);
        }

        observer.onError(error);
    }
}
