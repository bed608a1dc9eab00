/*
 * Turns a Completable into an Observable that emits no items and forwards only completion or
 * error. Each subscription wraps the downstream Observer in a FromCompletableObserver, which
 * subscribes to the completable, hands itself downstream as the Disposable and relays the terminal
 * event. It also implements the fused-queue interface with a queue that is always empty, so a
 * downstream that fuses asynchronously can poll it and never receive a value.
 */
package unnamed;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.BasicIntQueueDisposable;

public final class CompletableToObservable<T> extends Observable<T> {

    public final CompletableSource source;

    public CompletableToObservable(CompletableSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Every subscriber triggers its own subscription to the completable source; nothing is
        // shared between subscribers.
        source.subscribe(new FromCompletableObserver(observer));
    }

    public static final class FromCompletableObserver extends BasicIntQueueDisposable<Void> implements CompletableObserver {

        public final Observer<?> downstream;

        /**
         * Assigned in onSubscribe; dispose and isDisposed read it directly, so both rely on
         * onSubscribe having run first.
         */
        public Disposable upstream;

        public FromCompletableObserver(Observer<?> observer) {
            this.downstream = observer;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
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
            // validate refuses a second Disposable when one is already held, disposing the
            // newcomer, so only the first upstream is kept and downstream sees onSubscribe once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public int requestFusion(int mode) {
            // only the asynchronous fusion mode (2) is granted
            return mode & ASYNC;
        }

        @Override
        public Void poll() throws Exception {
            return null; // always empty
        }

        @Override
        public boolean isEmpty() {
            return true; // always empty
        }

        @Override
        public void clear() {
            // nothing to clear
        }
    }
}
