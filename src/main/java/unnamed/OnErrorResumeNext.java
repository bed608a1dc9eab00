/*
 * Mirrors a source Observable until it errors, then asks nextSupplier for a fallback
 * ObservableSource and feeds the same downstream from it. One ResumeNextObserver subscribes first
 * to the source and then to the fallback. Each Disposable goes into a SequentialDisposable that
 * downstream received up front, so disposing it cancels whichever source is active. The resumed
 * and done flags allow only one switch: a second error goes downstream, and signals after
 * completion are dropped or sent to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

public final class OnErrorResumeNext<T> extends UpstreamObservable<T, T> {

    public final Function<? super Throwable, ? extends ObservableSource<? extends T>> nextSupplier;

    public OnErrorResumeNext(ObservableSource<T> source, Function<? super Throwable, ? extends ObservableSource<? extends T>> nextSupplier) {
        super(source);
        this.nextSupplier = nextSupplier;

    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ResumeNextObserver<T> ros = new ResumeNextObserver<>(observer, nextSupplier);
        // Downstream gets the arbiter before the source is subscribed, so it can dispose early. A
        // Disposable replaced in afterwards is then disposed at once.
        observer.onSubscribe(ros.arbiter);

        source.subscribe(ros);
    }

    public static final class ResumeNextObserver<T> implements Observer<T> {

        public final Observer<? super T> downstream;

        public final Function<? super Throwable, ? extends ObservableSource<? extends T>> nextSupplier;

        public final SequentialDisposable arbiter;

        public boolean done;

        public boolean resumed;

        public ResumeNextObserver(Observer<? super T> actual, Function<? super Throwable, ? extends ObservableSource<? extends T>> nextSupplier) {
            this.downstream = actual;
            this.nextSupplier = nextSupplier;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable s) {
            // Uses replace rather than update, so the source's Disposable is not disposed when the
            // fallback's takes its place.
            arbiter.replace(s);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if (resumed) {
                if (done) {
                    RxJavaPlugins.onError(e);
                    return;
                }
                downstream.onError(e);
                return;
            }
            // Set before the supplier runs, so any error from the fallback goes straight
            // downstream instead of resuming again.
            resumed = true;

            ObservableSource<? extends T> p;

            try {
                p = nextSupplier.apply(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The original error and the supplier's exception are reported together.
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            if (p == null) {
                NullPointerException npe = new NullPointerException("Observable is null");
                npe.initCause(e);
                downstream.onError(npe);
                return;
            }

            p.subscribe(this);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            resumed = true;
            downstream.onComplete();
        }
    }
}
