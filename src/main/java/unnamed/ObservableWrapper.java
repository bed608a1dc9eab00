package unnamed;

/**
 * Completable that subscribes to an ObservableSource2, discards every item and signals only
 * completion or error.
 */
public final class ObservableWrapper<T> extends Completable implements FusibleToObservable<T> {

    public final ObservableSource2<T> source;

    /**
     * Constructor to wrap a custom {@link ObservableSource2}.
     *
     * @param source a {@link ObservableSource2} derived class
     */
    public ObservableWrapper(ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        source.subscribe(new WrapperObserver<T>(observer));
    }

    /**
     * Lets fusion obtain the item-ignoring stream as an Observable2 instead of a Completable.
     */
    @Override
    public Observable2<T> fuseToObservable() {
        return ErrorReporter.onAssembly(new IgnoreElementsObservable<T>(source));
    }

    public static final class WrapperObserver<T> implements Observer2<T>, Disposable {

        public Disposable upstream;
        public final CompletableObserver2 downstream;

        public WrapperObserver(CompletableObserver2 downstream) {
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
