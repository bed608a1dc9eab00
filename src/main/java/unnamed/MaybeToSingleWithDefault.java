/*
 * Converts a MaybeSource into a Single: a success value or an error passes straight through.
 * Completion without a value becomes a success with the stored default, or a
 * NoSuchElementException when that default is null. subscribeActual wraps each downstream
 * SingleObserver in a MaybeToSingleObserver and subscribes it to the source. That observer is also
 * the Disposable handed downstream, so disposing the Single reaches the upstream.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.fuseable.HasUpstreamMaybeSource;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.NoSuchElementException;

/**
 * Signals the success value or the default value if the Maybe is empty.
 *
 * @param <T> the value type
 */
public final class MaybeToSingleWithDefault<T> extends Single<T> implements HasUpstreamMaybeSource<T> {

    public final MaybeSource<T> source;

    public final T defaultValue;

    public MaybeToSingleWithDefault(MaybeSource<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public MaybeSource<T> source() {
        return source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscription gets its own observer, so upstream references are never shared between
        // subscribers.
        source.subscribe(new MaybeToSingleObserver<>(observer, defaultValue));
    }


    public static final class MaybeToSingleObserver<T> implements MaybeObserver<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final T defaultValue;

        public Disposable upstream;

        public MaybeToSingleObserver(SingleObserver<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // Swapping in DISPOSED after disposing lets isDisposed keep returning true and drops
            // the reference to the upstream.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second upstream while one is already set, so
            // downstream.onSubscribe is reached at most once per observer.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Marking upstream DISPOSED before the terminal signal makes isDisposed report true
            // once the Single has finished.
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            T v = defaultValue;
            // A null default means there is no fallback: with an empty source, a default of 5 ends
            // in onSuccess(5), while a null default ends in onError with NoSuchElementException.
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onError(new NoSuchElementException("The MaybeSource is empty"));
            }
        }
    }
}
