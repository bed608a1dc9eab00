/*
 * Subscribes to its source Maybe at most once, when the first live subscriber arrives, and replays
 * the single outcome (value, error or completion) to every subscriber, including late ones.
 * Subscribers sit in a copy-on-write array that is swapped with compareAndSet. A terminal event
 * swaps in TERMINATED, after which add fails and subscribeActual answers from the stored value or
 * error. Each subscriber gets a CacheDisposable that points back to this cache and removes itself
 * on dispose.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeCache<T> extends Maybe<T> implements MaybeObserver<T> {

    /**
     * Emptied with getAndSet(null) on subscription, so the upstream is subscribed only once even
     * when subscribers race.
     */
    public final AtomicReference<MaybeSource<T>> source;

    public final AtomicReference<CacheDisposable<T>[]> observers;

    /**
     * EMPTY and TERMINATED are both zero-length but distinct instances compared by identity, so
     * only TERMINATED makes add fail.
     */
    public static final CacheDisposable[] EMPTY = new CacheDisposable[0];

    public static final CacheDisposable[] TERMINATED = new CacheDisposable[0];

    /**
     * Written before observers is swapped to TERMINATED, so a subscriber that sees TERMINATED
     * through the atomic read also sees this value.
     */
    public T value;

    public Throwable error;

    public MaybeCache(MaybeSource<T> source) {
        this.source = new AtomicReference<MaybeSource<T>>(source);
        this.observers = new AtomicReference<CacheDisposable<T>[]>(EMPTY);
    }

    public boolean add(CacheDisposable<T> inner) {
        // If another thread changed the array between get and compareAndSet, the loop rebuilds
        // from the newer array; for example, a third subscriber turns a length-2 array into length
        // 3 with itself last.
        for (; ; ) {
            CacheDisposable<T>[] current = observers.get();
            if (current == TERMINATED) {
                return false;
            }
            int n = current.length;
            @SuppressWarnings("unchecked")
            CacheDisposable<T>[] next = new CacheDisposable[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = inner;
            if (observers.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void remove(CacheDisposable<T> inner) {
        for (; ; ) {
            CacheDisposable<T>[] current = observers.get();
            int n = current.length;
            // Also covers TERMINATED, which has length 0, so removal after termination does
            // nothing.
            if (n == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < n; i++) {
                if (current[i] == inner) {
                    j = i;
                    break;
                }
            }

            // Not found means it was already removed, for example by an earlier dispose.
            if (j < 0) {
                return;
            }
            CacheDisposable<T>[] next;
            // The last subscriber leaving restores the shared EMPTY; otherwise, removing index 1
            // from [a, b, c] copies a and then c into a new length-2 array.
            if (n == 1) {
                next = EMPTY;
            } else {
                next = new CacheDisposable[n - 1];
                System.arraycopy(current, 0, next, 0, j);
                System.arraycopy(current, j + 1, next, j, n - j - 1);
            }
            if (observers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        CacheDisposable<T> md = new CacheDisposable<T>(observer, this);
        // onSubscribe runs before the add, so the subscriber may already be disposed; the check
        // after add then removes it before it can trigger the upstream subscription.
        observer.onSubscribe(md);

        if (add(md)) {
            if (md.isDisposed()) {
                remove(md);
                return;
            }

            MaybeSource<T> src = source.getAndSet(null);
            if (src != null) {
                src.subscribe(this);
            }
        } else {
            // A null value after termination means the source completed empty, since onComplete
            // never sets value.
            if (!md.isDisposed()) {
                Throwable ex = error;
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    T v = value;
                    if (v != null) {
                        observer.onSuccess(v);
                    } else {
                        observer.onComplete();
                    }
                }
            }
        }
    }

    /**
     * The Disposable is not kept, so the upstream always runs to its end even if every subscriber
     * leaves.
     */
    @Override
    public void onSubscribe(Disposable d) {
        // not applicable
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        // Swapping to TERMINATED before delivering sends subscribers that arrive during delivery
        // down the replay path, so none is skipped or notified twice.
        for (CacheDisposable<T> md : observers.getAndSet(TERMINATED)) {
            if (!md.isDisposed()) {
                md.downstream.onSuccess(value);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        for (CacheDisposable<T> md : observers.getAndSet(TERMINATED)) {
            if (!md.isDisposed()) {
                md.downstream.onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        for (CacheDisposable<T> md : observers.getAndSet(TERMINATED)) {
            if (!md.isDisposed()) {
                md.downstream.onComplete();
            }
        }
    }

    /**
     * The parent reference doubles as the disposed flag: null means disposed.
     */
    public static final class CacheDisposable<T> extends AtomicReference<MaybeCache<T>> implements Disposable {
        public static final long serialVersionUID = -5791853038359966195L;

        public final MaybeObserver<? super T> downstream;

        public CacheDisposable(MaybeObserver<? super T> actual, MaybeCache<T> parent) {
            super(parent);
            this.downstream = actual;
        }

        @Override
        public void dispose() {
            // getAndSet(null) lets only the first dispose call remove this subscriber from the
            // parent.
            MaybeCache<T> parent = getAndSet(null);
            if (parent != null) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }
    }
}
