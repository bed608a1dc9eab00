/*
 * Wraps a completable source with a deadline. If the source has not terminated when the scheduled
 * TimeoutTask runs, the source is disposed and downstream gets a TimeoutException or, when a
 * fallback is given, the fallback's result. The source path and the timer share the once flag, and
 * whichever sets it first delivers the only terminal signal. They also share one
 * SequentialDisposable, which is the downstream's handle and holds, in turn, the timer, the
 * source's disposable and the fallback's.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CompletableTimeout extends Completable {

    public final CompletableSource source;
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final CompletableSource fallback;

    public CompletableTimeout(CompletableSource source, long timeout, TimeUnit unit, Scheduler scheduler, CompletableSource fallback) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(CompletableObserver downstream) {
        SequentialDisposable timerDisposable = new SequentialDisposable();
        downstream.onSubscribe(timerDisposable);

        AtomicBoolean once = new AtomicBoolean();

        // The timer is scheduled and stored before the source is subscribed, so the countdown is
        // already running while the subscribe call is in progress.
        Disposable d = scheduler.scheduleDirect(new TimeoutTask(once, timerDisposable, downstream), timeout, unit);
        timerDisposable.replace(d);
        source.subscribe(new TimeoutObserver(timerDisposable, once, downstream));
    }

    public static final class TimeoutObserver implements CompletableObserver {

        public final SequentialDisposable timerDisposable;

        public final AtomicBoolean once;

        public final CompletableObserver downstream;

        public TimeoutObserver(SequentialDisposable timerDisposable, AtomicBoolean once, CompletableObserver downstream) {
            this.timerDisposable = timerDisposable;
            this.once = once;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace does not dispose the timer it displaces, so the timer still fires later. If
            // downstream has already disposed the holder, the source's disposable is disposed at
            // once.
            timerDisposable.replace(d);
        }

        @Override
        public void onError(Throwable e) {
            if (once.compareAndSet(false, true)) {
                timerDisposable.dispose();
                downstream.onError(e);
            } else {
                // The timer already signalled downstream, so a late error goes to the global
                // RxJavaPlugins handler; a late completion below is simply dropped.
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (once.compareAndSet(false, true)) {
                timerDisposable.dispose();
                downstream.onComplete();
            }
        }
    }

    /**
     * Not static because run reads fallback, timeout and unit from the enclosing operator.
     */
    public final class TimeoutTask implements Runnable {

        public final AtomicBoolean once;

        public final SequentialDisposable task;

        public final CompletableObserver downstream;

        public TimeoutTask(AtomicBoolean once, SequentialDisposable task, CompletableObserver downstream) {
            this.once = once;
            this.task = task;
            this.downstream = downstream;
        }

        @Override
        public void run() {
            // The source replaced the timer in the holder, so a downstream dispose is seen here.
            if (!task.isDisposed() && once.compareAndSet(false, true)) {
                // Unlike replace, update disposes what the holder held, here the source's
                // disposable, so the source is cancelled before the timeout is signalled.
                task.update(null);
                if (fallback == null) {
                    downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit)));
                } else {
                    fallback.subscribe(new FallbackObserver());
                }
            }
        }

        public final class FallbackObserver implements CompletableObserver {

            @Override
            public void onSubscribe(Disposable d) {
                // The fallback's disposable takes the slot, so a downstream dispose now cancels
                // the fallback.
                task.replace(d);
            }

            @Override
            public void onError(Throwable e) {
                task.dispose();
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                task.dispose();
                downstream.onComplete();
            }
        }
    }
}
