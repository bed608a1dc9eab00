/*
 * Adapts a Maybe source into a Single. ToMaybeObserver subscribes to the source, relays its
 * success or error to the single observer, and resolves an empty completion using the stored
 * value. source() exposes the wrapped source through HasUpstreamMaybeSource.
 */
package unnamed;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.fuseable.HasUpstreamMaybeSource;

import java.util.NoSuchElementException;

/**
 * Turns a MaybeSource into a single result: a success passes through, and an empty completion
 * yields value, or NoSuchElementException when value is null.
 */
public final class SingleToMaybe<T> extends Single<T> implements HasUpstreamMaybeSource<T> {
    public final MaybeSource<T> upstream;
    public final T value;

    public SingleToMaybe(MaybeSource<T> upstream, T value) {
        this.upstream = upstream;
        this.value = value;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        upstream.subscribe(new ToMaybeObserver<T>(observer, value));
    }

    @Override
    public MaybeSource<T> source() {
        return upstream;
    }

    public static final class ToMaybeObserver<T> implements MaybeObserver<T>, Disposable {
        public final SingleObserver<? super T> downstream;

        public final T value;

        /**
         * Holds the upstream disposable until a terminal signal replaces it with DISPOSED, so
         * isDisposed reports true once the result is delivered.
         */
        public Disposable disposable;

        public ToMaybeObserver(SingleObserver<? super T> downstream, T value) {
            this.downstream = downstream;
            this.value = value;
        }

        @Override
        public void dispose() {
            disposable.dispose();
            disposable = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }

        @Override
        public void onComplete() {
            disposable = DisposableHelper.DISPOSED;
            // A source that completes empty with value "none" leads to onSuccess("none").
            T v = value;
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onError(new NoSuchElementException("The MaybeSource is empty"));
            }
        }

        @Override
        public void onError(Throwable e) {
            disposable = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription and keeps the first disposable.
            if (DisposableHelper.validate(this.disposable, d)) {
                this.disposable = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            disposable = DisposableHelper.DISPOSED;
            downstream.onSuccess(value);
        }
    }
}
