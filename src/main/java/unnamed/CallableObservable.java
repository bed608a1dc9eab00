/*
 * Wraps a Callable as a Maybe, so each subscription runs the Callable once. A non-null result is
 * emitted as success, a null result as completion, and a thrown exception as an error. The class
 * also implements Callable itself and forwards call() directly to the wrapped Callable.
 */
package unnamed;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Signals the event of the given Callable once.
 * 
 * @param <T> the value type
 */
public final class CallableObservable<T> extends Maybe<T> implements Callable<T> {

    public final Callable<? extends T> callable;

    public CallableObservable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        Disposable d = Disposable.empty();
        observer.onSubscribe(d);

        // A downstream that disposes inside onSubscribe keeps the Callable from running at all.
        if (d.isDisposed()) {
            return;
        }

        T v;

        try {
            v = callable.call();
        } catch (Throwable e) {
            // Fatal errors are rethrown here. Any other error goes to RxJavaPlugins when the
            // observer has already disposed, since it may no longer receive signals.
            Exceptions.throwIfFatal(e);
            if (d.isDisposed()) {
                RxJavaPlugins.onError(e);
            } else {
                observer.onError(e);
            }
            return;
        }

        if (d.isDisposed()) {
            return;
        }
        if (v == null) {
            observer.onComplete();
        } else {
            observer.onSuccess(v);
        }
    }

    @Override
    public T call() throws Exception {
        return callable.call();
    }
}
