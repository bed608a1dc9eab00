/*
 * Maps the single success value to an Iterable and emits its elements in order, then completes.
 * For [a, b], downstream sees onNext(a), onNext(b), onComplete. An empty iterable completes at
 * once, and a failure in the mapper or the iterator ends with onError. If the consumer fused
 * asynchronously, the iterator is stored instead, one null onNext tells it to drain through poll,
 * and onComplete follows.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.BasicIntQueueDisposable;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.Iterator;
import java.util.Objects;

public final class SingleFlatMapIterableObservable<T, R> extends Observable<R> {
    public final SingleSource<T> source;

    public final Function<? super T, ? extends Iterable<? extends R>> mapper;

    public SingleFlatMapIterableObservable(SingleSource<T> source, Function<? super T, ? extends Iterable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        source.subscribe(new FlatMapIterableObserver<>(observer, mapper));
    }

    public final static class FlatMapIterableObserver<T, R> extends BasicIntQueueDisposable<R> implements SingleObserver<T> {
        /**
         * Needed because the base class is an AtomicInteger and therefore Serializable.
         */
        public static final long serialVersionUID = -8938804753851907758L;
        public final Observer<? super R> downstream;
        public final Function<? super T, ? extends Iterable<? extends R>> mapper;
        public Disposable upstream;
        /**
         * Set only by requestFusion; it decides in onSuccess whether to push elements or hand over
         * the iterator.
         */
        public boolean outputFused;

        public FlatMapIterableObserver(Observer<? super R> actual, Function<? super T, ? extends Iterable<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public int requestFusion(int requestedMode) {
            // only asynchronous fusion is supported
            if ((requestedMode & ASYNC) != 0) {
                outputFused = true;
                return ASYNC;
            }
            return NONE;
        }


        @Override
        public void clear() {
            // Dropping the iterator makes isEmpty true and poll return null.
            iterator = null;
        }

        public volatile Iterator<? extends R> iterator;

        public volatile boolean disposed;

        @Override
        public void dispose() {
            // The emit loop checks this flag before each element and again after each onNext.
            disposed = true;
            upstream.dispose();
            // Marks the upstream as finished so it is not used again.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public boolean isEmpty() {
            return iterator == null;
        }

        @Override
        public void onError(Throwable ex) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(ex);
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            Observer<? super R> a = downstream;
            Iterator<? extends R> it;
            boolean b;
            try {
                it = mapper.apply(t).iterator();
                // hasNext runs inside the try, so a throwing iterator ends with onError and not
                // with an exception.
                b = it.hasNext();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            if (!b) {
                a.onComplete();
                return;
            }

            if (outputFused) {
                iterator = it;
                // In fused mode the null is only a signal to drain; the elements come from poll.
                a.onNext(null);
                a.onComplete();
                return;
            }

            for (; ; ) {
                if (disposed) {
                    return;
                }

                boolean hasMore;

                R v;
                try {
                    v = it.next();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    a.onError(ex);
                    return;
                }

                a.onNext(v);

                // Downstream may dispose during onNext, so check again before asking for more.
                if (disposed) {
                    return;
                }

                try {
                    hasMore = it.hasNext();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    a.onError(ex);
                    return;
                }

                if (!hasMore) {
                    a.onComplete();
                    return;
                }
            }
        }

        @Nullable
        @Override
        public R poll() {
            Iterator<? extends R> it = iterator;
            if (it != null) {
                // A null element fails here with a NullPointerException instead of being passed
                // on.
                R v = Objects.requireNonNull(it.next(), "The iterator returned a null value");
                if (!it.hasNext()) {
                    // Cleared after the last element so the next poll returns null and isEmpty
                    // turns true.
                    iterator = null;
                }
                return v;
            }
            return null;
        }
    }
}
