package unnamed;

/**
 * Turns a single-value source into a completion-only one. Success becomes completion and the value
 * is dropped.
 */
public final class SingleToCompletable<T> extends Completable {

    public final SingleSource3<T> source;

    public SingleToCompletable(SingleSource3<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver2 s) {
        source.subscribe(new SingleToCompletableObserver<T>(s));
    }

    public static final class SingleToCompletableObserver<T> implements SingleObserver2<T> {

        public final CompletableObserver2 downstream;

        public SingleToCompletableObserver(CompletableObserver2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The source's disposable is passed through unchanged, so disposing downstream reaches
            // the source.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            // The value is discarded; only the fact of success reaches downstream.
            downstream.onComplete();
        }
    }
}
