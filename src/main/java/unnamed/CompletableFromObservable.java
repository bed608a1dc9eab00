/*
 * Turns an ObservableSource into a Completable. Each subscription wraps the CompletableObserver in
 * its own ObservableToCompletableObserver, which drops every onNext value and forwards
 * onSubscribe, onError and onComplete unchanged, so the observer learns only whether the source
 * ended normally or with an error.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Consumes an Observable and ignores its values and completes.
 *
 *
 * @param <T> the value type
 */
public final class CompletableFromObservable<T> extends Completable {

    public final ObservableSource<T> source;

    public CompletableFromObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        // A new wrapper is made per subscription, so no state is shared between subscribers.
        source.subscribe(new ObservableToCompletableObserver<T>(observer));
    }

    public static final class ObservableToCompletableObserver<T> implements Observer<T> {
        public final CompletableObserver observer;

        public ObservableToCompletableObserver(CompletableObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream Disposable is passed through as is, so disposing through the
            // CompletableObserver disposes the source subscription directly.
            observer.onSubscribe(d);
        }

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
