package unnamed;

/**
 * The consumer sees each terminal event. An upstream error still reaches downstream as an error,
 * and a completion as a completion.
 */
public final class CompletableOnErrorComplete extends Completable {

    public final CompletableSource2 source;

    public final Consumer<? super Throwable> onErrorConsumer;

    public CompletableOnErrorComplete(CompletableSource2 source, Consumer<? super Throwable> onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }


    @Override
    public void subscribeActual(CompletableObserver2 downstream) {
        source.subscribe(new ErrorResumeObserver(downstream));
    }

    public final class ErrorResumeObserver implements CompletableObserver2 {


        public final CompletableObserver2 downstream;

        public ErrorResumeObserver(CompletableObserver2 observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            try {
                onErrorConsumer.accept(e);
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                // If the consumer throws, both failures are kept together so neither is lost.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            try {
                // On completion the consumer runs with null, so it must accept a null argument. If
                // it throws, downstream gets that error instead of completing.
                onErrorConsumer.accept(null);
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            downstream.onComplete();
        }
    }
}
