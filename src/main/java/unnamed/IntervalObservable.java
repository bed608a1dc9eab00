/*
 * Emits an ascending run of Long values from start up to end on a scheduler, the first after
 * initialDelay and the rest one per period, then completes once end has been emitted.
 * subscribeActual hands the subscriber an IntervalObserver and schedules that same object as the
 * periodic task. The observer holds the scheduled task's Disposable, so disposing the observer
 * stops the timer.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class IntervalObservable extends Observable<Long> {

    public final long start;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final long end;
    public final Scheduler scheduler;

    public IntervalObservable(long start, long end, long initialDelay, long period, TimeUnit unit,
            Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.start = start;
        this.end = end;
    }

    @Override
    public void subscribeActual(Observer<? super Long> s) {

        IntervalObserver is = new IntervalObserver(s, start, end);
        s.onSubscribe(is);

        Scheduler sch = scheduler;

        // With the trampoline scheduler the worker is stored before scheduling, because the task
        // can run on the calling thread and must already be able to cancel itself.
        if (sch instanceof TrampolineScheduler) {
            Scheduler.Worker w = sch.createWorker();
            is.replace(w);
            w.schedulePeriodically(is, initialDelay, period, unit);
        } else {
            Disposable d = sch.schedulePeriodicallyDirect(is, initialDelay, period, unit);
            // If the observer was disposed before this point, replace disposes the new task at
            // once.
            is.replace(d);
        }
    }

    public static final class IntervalObserver
    extends AtomicReference<Disposable>
    implements Disposable, Runnable {

        public static final long serialVersionUID = 1891866368734007884L;

        public final Observer<? super Long> downstream;

        public long count;

        public final long end;

        public IntervalObserver(Observer<? super Long> actual, long start, long end) {
            this.downstream = actual;
            this.count = start;
            this.end = end;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void run() {
            if (!isDisposed()) {
                Observer<? super Long> observer = downstream;

                long value = count;

                observer.onNext(value);

                // Completion needs an exact match: start 3 and end 5 emit 3, 4 and 5. The timer is
                // then disposed before onComplete so that no later run can fire.
                if (value == end) {
                    DisposableHelper.dispose(this);
                    observer.onComplete();
                    return;
                }

                count++;
            }
        }

        public void replace(Disposable d) {
            DisposableHelper.replace(this, d);
        }
    }
}
