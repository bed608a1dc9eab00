/*
 * A Maybe that never emits a value. Each subscriber gets an already-disposed Disposable, then the
 * Callable runs and its Throwable is signalled through onError.
 */
package unnamed;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import java.util.Objects;

import java.util.concurrent.Callable;

/**
 * Signals a Throwable returned by a Callable.
 *
 * @param <T> the value type
 */
public final class SingleErrorCallable<T> extends Maybe<T> {

    public final Callable<? extends Throwable> errorSupplier;

    public SingleErrorCallable(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        observer.onSubscribe(Disposable.disposed());

        Throwable error;

        try {
            // A null result becomes a NullPointerException, and an exception thrown by the
            // Callable is signalled itself. throwIfFatal rethrows fatal errors instead of
            // signalling them.
            error = Objects.requireNonNull(errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable ex) {
            error = ex;
            Exceptions.throwIfFatal(ex);
        }

        observer.onError(error);
    }
}
