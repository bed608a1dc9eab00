package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.fuseable.FuseToObservable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Completable that subscribes to an ObservableSource, discards every item and signals only
 * completion or error.
 */
public final class ObservableWrapper<T> extends Completable implements FuseToObservable<T> {

    public final ObservableSource<T> source;

    /**
     * Constructor to wrap a custom {@link ObservableSource}.
     *
     * @param source a {@link ObservableSource} derived class
     */
    public ObservableWrapper(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new WrapperObserver<T>(observer));
    }

    /**
     * Lets fusion obtain the item-ignoring stream as an Observable instead of a Completable.
     */
    @Override
    public Observable<T> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new IgnoreElementsObservable<T>(source));
    }

    public static final class WrapperObserver<T> implements Observer<T>, Disposable {

        public Disposable upstream;
        public final CompletableObserver downstream;

        public WrapperObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Valid only after onSubscribe has set upstream.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            // ignored
        }
    }
}
