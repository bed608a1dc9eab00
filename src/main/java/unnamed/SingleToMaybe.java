package unnamed;

import java.util.NoSuchElementException;

/**
 * Turns a MaybeSource2 into a single result: a success passes through, and an empty completion
 * yields value, or NoSuchElementException when value is null.
 */
public final class SingleToMaybe<T> extends Single2<T> implements SingleSource2<T> {
    public final MaybeSource2<T> upstream;
    public final T value;

    public SingleToMaybe(MaybeSource2<T> upstream, T value) {
        this.upstream = upstream;
        this.value = value;
    }

    @Override
    public void subscribe(SingleObserver2<? super T> observer) {
        upstream.subscribe(new ToMaybeObserver<T>(observer, value));
    }

    @Override
    public MaybeSource2<T> source() {
        return upstream;
    }

    public static final class ToMaybeObserver<T> implements MaybeObserver2<T>, Disposable {
        public final SingleObserver2<? super T> downstream;

        public final T value;

        public Disposable disposable;

        public ToMaybeObserver(SingleObserver2<? super T> downstream, T value) {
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
            // The upstream reference is swapped for DISPOSED once terminated.
            disposable = DisposableHelper.DISPOSED;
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
            // A second onSubscribe is rejected and not forwarded.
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
