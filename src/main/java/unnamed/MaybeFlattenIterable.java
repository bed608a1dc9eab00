/*
 * Turns the single success value of a Maybe into a backpressured Flowable of the items in the
 * Iterable that mapper returns. FlattenIterableSubscriber observes the Maybe and also serves as
 * the downstream Subscription. onSuccess builds the iterator, completes at once when it is empty,
 * and otherwise stores it in current and calls drain. request adds to the demand and also calls
 * drain. The base class's atomic integer serializes drain so only one thread emits at a time, and
 * a fusing consumer pulls items through poll instead.
 */
package unnamed;

import androidx.annotation.Nullable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.subscriptions.BasicIntQueueSubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import org.reactivestreams.Subscriber;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Maps the success value of the source MaybeSource into an Iterable and
 * emits its items one-by-one into the downstream.
 *
 * @param <T> the source element type
 * @param <R> the result element type
 */
public final class MaybeFlattenIterable<T, R> extends Flowable<R> {
    public final MaybeSource<T> source;

    public final Function<? super T, ? extends Iterable<? extends R>> mapper;

    public MaybeFlattenIterable(MaybeSource<T> source, Function<? super T, ? extends Iterable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        // Nothing is emitted until the Maybe signals; an empty Maybe completes the Flowable
        // through onComplete.
        source.subscribe(new FlattenIterableSubscriber<>(s, mapper));
    }

    public static final class FlattenIterableSubscriber<T, R>
            extends BasicIntQueueSubscription<R> implements MaybeObserver<T> {

        public static final long serialVersionUID = -8938804753851907758L;

        public final Subscriber<? super R> downstream;

        public final Function<? super T, ? extends Iterable<? extends R>> mapper;

        public Disposable upstream;

        /**
         * Set in onSuccess and read by drain and poll; null means no items yet, or all items
         * already taken by poll, or cleared.
         */
        public volatile Iterator<? extends R> current;

        public volatile boolean cancelled;

        /**
         * Outstanding demand, capped at Long.MAX_VALUE by BackpressureHelper.add; that value means
         * unbounded and selects drainFastPath.
         */
        public final AtomicLong requested;

        /**
         * Once set, drain only signals that items can be polled instead of emitting them.
         */
        public boolean outputFused;

        public FlattenIterableSubscriber(Subscriber<? super R> actual, Function<? super T, ? extends Iterable<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
            this.requested = new AtomicLong();
        }

        @Override
        public int requestFusion(int mode) {
            // only the asynchronous mode (2) is supported
            if ((mode & ASYNC) != 0) {
                outputFused = true;
                return ASYNC;
            }
            return NONE;
        }

        @Override
        public void cancel() {
            cancelled = true;
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                drain();
            }
        }

        @Override
        public void clear() {
            current = null;
        }

        public void drain() {
            // The caller that raises the counter from 0 does the emitting; later callers only
            // raise it so the running loop goes round again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            Subscriber<? super R> actual = downstream;
            Iterator<? extends R> iter = current;

            // In fused mode the consumer reads items with poll: onNext(null) tells it to poll, and
            // onComplete follows at once because every item is already in the iterator.
            if (outputFused && iter != null) {
                actual.onNext(null);
                actual.onComplete();
                return;
            }

            for (; ; ) {

                if (iter != null) {
                    long r = requested.get();
                    if (r == Long.MAX_VALUE) {
                        drainFastPath(actual, iter);
                        return;
                    }
                    // e counts items sent in this pass. For example, with 3 requested and 5 items,
                    // the loop sends 3, subtracts 3 from requested and waits for the next request.
                    long e = 0L;

                    while (e != r) {
                        if (cancelled) {
                            return;
                        }

                        R next;

                        try {
                            next = Objects.requireNonNull(iter.next(), "The iterator returned a null value");
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            actual.onError(ex);
                            return;
                        }
                        actual.onNext(next);

                        if (cancelled) {
                            return;
                        }

                        // hasNext is checked after each onNext because onSuccess already proved a
                        // first item exists; this sends completion right after the last item even
                        // when demand is used up.
                        e++;

                        boolean b;

                        try {
                            b = iter.hasNext();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            actual.onError(ex);
                            return;
                        }

                        if (!b) {
                            actual.onComplete();
                            return;
                        }
                    }

                    if (e != 0L) {
                        BackpressureHelper.produced(requested, e);
                    }
                }

                // Subtracts the passes handled; if request or onSuccess called drain meanwhile,
                // the count stays above 0 and the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }

                // Picks up the iterator when onSuccess stored it after this loop started with
                // demand only.
                if (iter == null) {
                    iter = current;
                }
            }
        }

        @Override
        public boolean isEmpty() {
            return current == null;
        }

        @Nullable
        @Override
        public R poll() {
            Iterator<? extends R> it = current;
            if (it != null) {
                R next = Objects.requireNonNull(it.next(), "The iterator returned a null value");
                // current is cleared after the last item so isEmpty reports true and the fused
                // consumer can finish.
                if (!it.hasNext()) {
                    current = null;
                }
                return next;
            }
            return null;
        }

        public void drainFastPath(Subscriber<? super R> actual,
                           Iterator<? extends R> iter) {
            // With unbounded demand nothing is counted; the loop ends only on cancel, an error or
            // the last item.
            for (; ; ) {
                if (cancelled) {
                    return;
                }

                R next;

                try {
                    next = iter.next();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    actual.onError(ex);
                    return;
                }

                actual.onNext(next);

                if (cancelled) {
                    return;
                }

                boolean b;

                try {
                    b = iter.hasNext();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    actual.onError(ex);
                    return;
                }

                if (!b) {
                    actual.onComplete();
                    return;
                }
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Accepts only the first Disposable; a second one does not replace upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            Iterator<? extends R> iterator;
            boolean has;

            try {
                // Errors from mapper, iterator() or the first hasNext go downstream as onError,
                // while throwIfFatal rethrows fatal ones.
                iterator = mapper.apply(value).iterator();

                has = iterator.hasNext();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            if (!has) {
                downstream.onComplete();
                return;
            }
            current = iterator;
            drain();
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
