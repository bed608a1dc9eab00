/*
 * Completes each subscriber after a fixed delay by running a Runnable on the given Scheduler.
 * TimerDisposable is both that task and the subscriber's handle. It holds the scheduled task in
 * its atomic reference, so disposing the handle cancels the pending completion.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Schedules a completion event after the given delay.
 */
public final class DelayedCompletable extends Completable {

    public final long delay;

    public final TimeUnit unit;

    public final Scheduler scheduler;

    public DelayedCompletable(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        TimerDisposable timer = new TimerDisposable(observer);
        // onSubscribe comes before scheduling, so the observer holds the handle before the
        // completion can fire.
        observer.onSubscribe(timer);
        // If the observer already disposed during onSubscribe, replace disposes the new task at
        // once instead of storing it.
        timer.replaceDisposable(scheduler.scheduleDirect(timer,  delay, unit));
    }

    public static final class TimerDisposable
            extends AtomicReference<Disposable>
            implements Disposable, Runnable {
        public static final long serialVersionUID = 3167244060586201109L;

        public final CompletableObserver downstream;

        public TimerDisposable(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Sets the reference to the disposed marker and disposes any task held there.
            DisposableHelper.dispose(this);
        }

        public void replaceDisposable(Disposable d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            downstream.onComplete();
        }
    }
}
