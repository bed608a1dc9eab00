/*
 * Wraps a Completable source so that an Action runs once after the source completes or fails, or
 * when the downstream disposes. subscribeActual puts a DoFinallyObserver between source and
 * consumer. That observer forwards each signal and then calls runTaskOnce. The observer is itself
 * an AtomicInteger, and its compareAndSet from 0 to 1 lets only the first of a terminal event and
 * dispose run the action. If the action throws, non-fatal errors go to RxJavaPlugins.onError.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableDoFinally extends Completable {
    public final CompletableSource source;
    public final Action task;
    public CompletableDoFinally(CompletableSource source,
                                            Action task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {
        source.subscribe(new DoFinallyObserver(observer, task));
    }

    public static final class DoFinallyObserver
            extends AtomicInteger
            implements CompletableObserver, Disposable {

        public static final long serialVersionUID = 4109457741734051389L;

        public final CompletableObserver downstream;

        public final Action task;

        public Disposable upstream;

        public DoFinallyObserver(CompletableObserver observer, Action task) {
            this.downstream = observer;
            this.task = task;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable; a second onSubscribe is rejected and the
            // new Disposable is not stored.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The downstream is signalled before the task runs, so the action runs after the
            // consumer has seen the terminal event.
            downstream.onError(e);

            runTaskOnce();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();

            runTaskOnce();
        }

        public void runTaskOnce() {
            // Only the first caller moves the counter from 0 to 1, so a terminal event racing with
            // dispose still runs the action once.
            if (compareAndSet(0, 1)) {
                try {
                    task.run();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown, while other errors go to the global handler
                    // because the downstream may already have terminated.
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }

        @Override
        public void dispose() {
            // Upstream is cancelled first, then the action runs once.
            upstream.dispose();

            runTaskOnce();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
