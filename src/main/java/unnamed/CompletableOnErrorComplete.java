/*
 * Wraps a completable source so that a callback sees its terminal signal before the downstream
 * observer does: the failure on error, null on completion. subscribeActual wraps the downstream in
 * ErrorResumeObserver, whose onSubscribe hands the source's disposable straight down, so disposing
 * downstream disposes the source.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;

public final class CompletableOnErrorComplete extends Completable {

    public final CompletableSource source;

    public final Consumer<? super Throwable> onEvent;

    public CompletableOnErrorComplete(CompletableSource source, Consumer<? super Throwable> onEvent) {
        this.source = source;
        this.onEvent = onEvent;
    }


    @Override
    public void subscribeActual(CompletableObserver downstream) {
        source.subscribe(new ErrorResumeObserver(downstream));
    }

    public final class ErrorResumeObserver implements CompletableObserver {


        public final CompletableObserver downstream;

        public ErrorResumeObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            try {
                onEvent.accept(e);
            } catch (Throwable ex) {
                // Fatal throwables are rethrown here instead of being delivered.
                Exceptions.throwIfFatal(ex);
                // Both failures reach downstream: if the source fails with A and the callback
                // throws B, downstream gets one CompositeException holding A then B.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            try {
                onEvent.accept(null);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A callback failure turns completion into an error, and the return keeps
                // downstream from also getting onComplete.
                downstream.onError(e);
                return;
            }
            downstream.onComplete();
        }
    }
}
