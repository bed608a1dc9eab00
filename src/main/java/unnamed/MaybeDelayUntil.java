/*
 * Delays subscription to a Maybe until a Completable finishes: subscribing first subscribes to the
 * other source, and only when it completes is the main source subscribed, with its success, empty
 * completion or error passed straight to the observer. An error from the other source goes to the
 * observer and the main source is never subscribed. One AtomicReference, the
 * DelayUntilOtherObserver itself, holds the current upstream Disposable for both stages, so the
 * single Disposable handed downstream cancels whichever stage is running.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeDelayUntil<T> extends Maybe<T>
{

    public final MaybeSource<T> source;

    public final CompletableSource other;

    public MaybeDelayUntil(MaybeSource<T> source, CompletableSource other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        other.subscribe(new DelayUntilOtherObserver<T>(observer, source));
    }

    public static final class DelayUntilOtherObserver<T> extends AtomicReference<Disposable>
            implements CompletableObserver, Disposable
    {
        public static final long serialVersionUID = 703409937383992161L;

        public final MaybeObserver<? super T> downstream;

        public final MaybeSource<T> source;

        public DelayUntilOtherObserver(MaybeObserver<? super T> actual, MaybeSource<T> source) {
            this.downstream = actual;
            this.source = source;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first Disposable, and the observer is told of the
            // subscription only then, so it sees onSubscribe once even though the main source
            // subscribes later.
            if ((DisposableHelper.setOnce(this, d))) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // The parent is passed as the shared reference so the main source's Disposable takes
            // over its slot.
            source.subscribe(new DelayUntilMaybeObserver<T>(this, downstream));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }

    public static final class DelayUntilMaybeObserver<T> implements MaybeObserver<T>
    {
        public final AtomicReference<Disposable> parent;

        public final MaybeObserver<? super T> downstream;

        public DelayUntilMaybeObserver(AtomicReference<Disposable> parent, MaybeObserver<? super T> downstream) {
            this.parent = parent;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the new Disposable without disposing the finished Completable's
            // one; if the slot was already disposed, the new one is disposed at once.
            DisposableHelper.replace(parent, d);
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
