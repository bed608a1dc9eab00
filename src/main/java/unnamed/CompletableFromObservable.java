package unnamed;

/**
 * Consumes an Observable and ignores its values and completes.
 *
 *
 * @param <T> the value type
 */
public final class CompletableFromObservable<T> extends Completable {

    public final ObservableSource2<T> source;

    public CompletableFromObservable(ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        source.subscribe(new ObservableToCompletableObserver<T>(observer));
    }

    /**
     * Forwards only onSubscribe, onError and onComplete. An empty source completes just the same
     * as one that emits many values.
     */
    public static final class ObservableToCompletableObserver<T> implements Observer2<T> {
        public final CompletableObserver2 observer;

        public ObservableToCompletableObserver(CompletableObserver2 observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream Disposable is handed straight through, so disposing the Completable
            // stops the Observable.
            observer.onSubscribe(d);
        }

        /**
         * Values are dropped, and nothing is kept per item.
         */
        @Override
        public void onNext(T value) {
            // nothing to do
        }

        @Override
        public void onError(Throwable e) {
            observer.onError(e);
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }
    }
}
