/*
 * Turns a SingleSource into a Completable by subscribing an adapter that relays the subscription
 * and any error unchanged and turns a success into completion.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SingleToCompletable<T> extends Completable {

    public final SingleSource<T> source;

    public SingleToCompletable(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        source.subscribe(new SingleToCompletableObserver<T>(s));
    }

    public static final class SingleToCompletableObserver<T> implements SingleObserver<T> {

        public final CompletableObserver downstream;

        public SingleToCompletableObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The source's Disposable is passed through, so disposing downstream disposes the
            // source directly.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            // The success value is discarded; only the fact of success reaches the downstream.
            downstream.onComplete();
        }
    }
}
