/*
 * Folds the items of an Observable into one value with the reducer and reports it as a Maybe. The
 * first item becomes the seed, and each later item is combined with the running value. For 1, 2, 3
 * with addition, the value goes 1, 3, 6 and then onSuccess(6). An empty source only completes, and
 * an error from the source or the reducer ends with onError.
 */
package unnamed;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.Objects;

public final class ReduceMaybe<T> extends Maybe<T> {

    public final ObservableSource<T> source;

    public final BiFunction<T, T, T> reducer;

    public ReduceMaybe(ObservableSource<T> source, BiFunction<T, T, T> reducer) {
        this.source = source;
        this.reducer = reducer;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new ReduceMaybeObserver<>(observer, reducer));
    }

    public final static class ReduceMaybeObserver<T> implements Observer<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public final BiFunction<T, T, T> reducer;

        public Disposable upstream;

        /**
         * Null means no item has arrived yet; RxJava items are never null, so null cannot be a
         * real running value.
         */
        public T value;

        /**
         * Set by the first terminal event; later events are ignored, or routed to the global
         * handler if they are errors.
         */
        public boolean done;

        public ReduceMaybeObserver(MaybeObserver<? super T> actual, BiFunction<T, T, T> reducer) {
            this.downstream = actual;
            this.reducer = reducer;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            T v = this.value;

            if (v == null) {
                this.value = value;
            } else {
                try {
                    this.value = Objects.requireNonNull(reducer.apply(v, value), "The reducer returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // Stop the upstream before reporting, so no more items are reduced after the
                    // failure.
                    upstream.dispose();
                    onError(ex);
                }
            }

        }

        @Override
        public void onError(Throwable ex) {
            if (done) {
                // The Maybe has already terminated, so an error arriving late goes to the global
                // RxJava handler.
                RxJavaPlugins.onError(ex);
                return;
            }
            done = true;
            // Drop the partial result so it can be collected.
            value = null;
            downstream.onError(ex);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            T v = value;
            value = null;

            // A value means at least one item arrived; with no items the Maybe completes empty.
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription and keeps the first upstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }
    }

}
