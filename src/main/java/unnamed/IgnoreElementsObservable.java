/*
 * Wraps a source and forwards only its termination: every item is dropped, while onError and
 * onComplete pass straight through. The inner observer hands itself downstream as the Disposable,
 * so disposing it disposes the upstream.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class IgnoreElementsObservable<T> extends UpstreamObservable<T, T> {

    public IgnoreElementsObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new IgnoreElementsObserver<>(observer));
    }

    public final static class IgnoreElementsObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public Disposable upstream;

        public IgnoreElementsObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Relies on onSubscribe having stored upstream first; both dispose and isDisposed need
            // it.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T value) {
            // elements are dropped; only terminal events are forwarded
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            // Passes itself rather than d, so downstream reaches the upstream only through this
            // wrapper.
            downstream.onSubscribe(this);
        }
    }
}
