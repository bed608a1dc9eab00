/*
 * Shares one connection to a ConnectableObservable among many observers. Each subscribe raises a
 * count under this object's lock and connects once the count reaches subscriberCount. Every
 * observer is wrapped in RefCountInnerSubscriber, which reports a finish or dispose back exactly
 * once and lowers the count. When the count drops to zero after disposal, the source is
 * disconnected at once or, with a non-zero timeout, by a delayed task on the scheduler. A
 * subscriber arriving in the meantime cancels that task. RefCountConnection is the per-cycle
 * record shared by these paths, and it also holds the disposable returned by connect.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublish;
import io.reactivex.rxjava3.observables.ConnectableObservable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Connects to the underlying ConnectableObservable once the given
 * number of Subscribers subscribed to it and disconnects once all
 * Subscribers unsubscribed.
 *
 * @param <T> the value type
 */
public final class RefCountConnectable<T> extends Observable<T> {

    public final ConnectableObservable<T> source;
    /**
     * Connect fires only when the count reaches exactly this value; with 3, the third subscribe
     * connects.
     */
    public final int subscriberCount;
    /**
     * Zero means disconnect immediately; the scheduler is used only for a non-zero timeout, so the
     * one-argument constructor's null scheduler is never touched.
     */
    public final long timeout;
    public final TimeUnit timeUnit;
    public final Scheduler scheduler;

    /**
     * Current cycle, read and replaced only under this object's lock; null before the first
     * subscribe and after a disconnect.
     */
    public RefCountConnection connection;

    public RefCountConnectable(ConnectableObservable<T> source) {
        this(source, 1, 0L, TimeUnit.NANOSECONDS, null);
    }

    public RefCountConnectable(ConnectableObservable<T> source, int subscriberCount,
                         long timeout, TimeUnit timeUnit, Scheduler scheduler) {
        this.source = source;
        this.subscriberCount = subscriberCount;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        RefCountConnection conn;
        boolean connect = false;
        synchronized (this) {
            conn = connection;
            if (conn == null) {
                conn = new RefCountConnection(this);
                connection = conn;
            }

            long c = conn.subscriberCount;
            // A zero count with a stored disposable means a delayed disconnect is pending;
            // disposing it keeps the connection alive for this subscriber.
            if (c == 0L && conn.disposable != null) {
                conn.disposable.dispose();
            }
            conn.subscriberCount = c + 1;
            // The connected flag makes connect run once per cycle even if the count later falls
            // and rises past the threshold again.
            if (!conn.connected && c + 1 == subscriberCount) {
                connect = true;
                conn.connected = true;
            }
        }

        // Subscribing outside the lock and before connect puts the observer in place before any
        // values flow.
        source.subscribe(new RefCountInnerSubscriber<T>(observer, this, conn));

        if (connect) {
            // conn doubles as the connect callback, receiving the connection's disposable in
            // accept.
            source.connect(conn);
        }
    }

    /**
     * Its AtomicReference holds the disposable returned by connect; as a Runnable it is the
     * delayed disconnect task.
     */
    public static final class RefCountConnection extends AtomicReference<Disposable>
    implements Runnable, Consumer<Disposable> {
        public static final long serialVersionUID = -4552101107598366241L;

        public final RefCountConnectable<?> parent;

        public long subscriberCount;

        public boolean connected;

        public boolean terminated;

        public Disposable disposable;

        public RefCountConnection(RefCountConnectable<?> parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.disconnectIfIdle(this);
        }

        @Override
        public void accept(Disposable d) throws Exception {
            // If disconnectIfIdle ran before connect delivered this disposable, it set terminated
            // instead of resetting, so the reset happens here.
            DisposableHelper.replace(this, d);
            synchronized (parent) {
                if (terminated) {
                    parent.source.reset();
                }
            }
        }
    }

    public void subscriberFinished(RefCountConnection conn) {
        synchronized (this) {
            // An ObservablePublish drops the connection as soon as one subscriber terminates, so
            // later subscribers start a new cycle; other sources drop it only at zero.
            if (source instanceof ObservablePublish) {
                if (connection != null && connection == conn) {
                    connection = null;
                    disposeCurrent(conn);
                }
                // The count drops even when conn is no longer current, so a stale cycle still
                // cleans up once its last subscriber finishes.
                if (--conn.subscriberCount == 0) {

                    cleanupConnection(conn);
                }
            } else {
                if (connection != null && connection == conn) {
                    disposeCurrent(conn);
                    if (--conn.subscriberCount == 0) {
                        connection = null;

                        cleanupConnection(conn);
                    }
                }
            }
        }
    }

    public void cleanupConnection(RefCountConnection conn) {
        if (source instanceof Disposable) {
            ((Disposable)source).dispose();
        } else
        if (source instanceof ConnectableObservable) {
            source.reset();
        }
    }

    /**
     * Cancels a pending delayed disconnect, if any, and forgets it.
     */
    public void disposeCurrent(RefCountConnection conn) {
        if (conn.disposable != null) {
            conn.disposable.dispose();
            conn.disposable = null;
        }
    }

    public void onSubscriberDisposed(RefCountConnection connection) {
        SequentialDisposable sd;
        synchronized (this) {
            // Disposals from an older cycle are ignored.
            if (this.connection == null || this.connection != connection) {
                return;
            }
            long c = connection.subscriberCount - 1;
            connection.subscriberCount = c;
            // Only the last disposal on a connected cycle leads to a disconnect.
            if (c != 0 || !connection.connected) {
                return;
            }
            if (timeout == 0L) {
                disconnectIfIdle(connection);
                return;
            }
            // The SequentialDisposable is stored under the lock before scheduling, so a subscriber
            // arriving first can already cancel it.
            sd = new SequentialDisposable();
            connection.disposable = sd;
        }

        sd.replace(scheduler.scheduleDirect(connection, timeout, timeUnit));
    }

    public void disconnectIfIdle(RefCountConnection rc) {
        synchronized (this) {
            // Checked again because the delayed task can run after new subscribers joined or a
            // newer cycle replaced this one.
            if (rc.subscriberCount != 0L) {
                return;
            }
            if (rc !=  this.connection) {
                return;
            }
            connection = null;
            Disposable current = rc.get();
            DisposableHelper.dispose(rc);
            if (source instanceof Disposable) {
                ((Disposable)source).dispose();
            } else if (source instanceof ConnectableObservable) {
                // A null here means connect has not yet handed back its disposable; terminated
                // defers the reset to accept.
                if (current == null) {
                    rc.terminated = true;
                } else {
                    source.reset();
                }
            }
        }
    }

    /**
     * The AtomicBoolean flag records that this observer's count has already been released.
     */
    public static final class RefCountInnerSubscriber<T> extends AtomicBoolean
    implements Observer<T>, Disposable {

        public static final long serialVersionUID = -7419642935409022375L;

        public final Observer<? super T> downstream;

        public final RefCountConnectable<T> parent;

        public final RefCountConnection connection;

        public Disposable upstream;

        public RefCountInnerSubscriber(Observer<? super T> downstream, RefCountConnectable<T> parent,
                                RefCountConnection connection) {
            this.downstream = downstream;
            this.parent = parent;
            this.connection = connection;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Rejects a second onSubscribe.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Downstream receives this wrapper, so its dispose passes through the count logic.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T item) {
            downstream.onNext(item);
        }

        @Override
        public void onError(Throwable e) {
            // The flag lets only the first of error, complete or dispose touch the count; later
            // errors go to RxJavaPlugins.
            if (compareAndSet(false, true)) {

                parent.subscriberFinished(connection);

                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (compareAndSet(false, true)) {

                parent.subscriberFinished(connection);

                downstream.onComplete();
            }
        }

        @Override
        public boolean isDisposed() {
            // Valid only after onSubscribe has set upstream.
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // After an earlier error or completion the upstream is still disposed, but the count
            // is not lowered twice.
            if (compareAndSet(false, true)) {

                parent.onSubscriberDisposed(connection);
            }
        }
    }
}
