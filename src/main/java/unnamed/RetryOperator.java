/*
 * Wraps each rail of a source ParallelFlowable so that a user consumer runs on every item before
 * the item is passed on. subscribe builds one wrapper per downstream subscriber, choosing the
 * conditional variant when the subscriber supports tryOnNext, and hands that array to the source.
 * Each wrapper calls the consumer in a loop, asking the error handler what to do after each
 * failure and passing it a running failure count; an item reaches downstream only after the
 * consumer succeeds. A per-rail done flag makes terminal events one-shot, and request and cancel
 * pass straight through to upstream.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.operators.ConditionalSubscriber;
import io.reactivex.rxjava3.parallel.ParallelFailureHandling;
import io.reactivex.rxjava3.parallel.ParallelFlowable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.Objects;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Calls a consumer for every item on each parallel rail; when the consumer
 * fails, the error handler decides whether to retry, skip, stop or fail.
 *
 * @param <T> the value type
 */
public final class RetryOperator<T> extends ParallelFlowable<T> {

    public final ParallelFlowable<T> source;
    public final Consumer<? super T> onNext;
    /**
     * Receives the failure count for the current item (starting at 1) and the thrown error, and
     * returns the action to take; a null return is treated as a failure of the handler itself.
     */
    public final BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;

    public RetryOperator(ParallelFlowable<T> source, Consumer<? super T> onNext, BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
        this.source = source;
        this.onNext = onNext;
        this.errorHandler = errorHandler;
    }

    @Override
    public void subscribe(Subscriber<? super T>[] subscribers) {
        // validate signals an error to every subscriber and returns false when the array length
        // differs from parallelism, so n below matches the source's rail count.
        if (!validate(subscribers)) {
            return;
        }
        int n = subscribers.length;

        @SuppressWarnings("unchecked")
        Subscriber<? super T>[] parents = new Subscriber[n];
        for (int i = 0; i < n; i++) {
            Subscriber<? super T> s = subscribers[i];
            // Conditional subscribers get the wrapper that delivers through tryOnNext, so a
            // rejected item is reported back upstream rather than silently consuming demand.
            if (s instanceof ConditionalSubscriber) {
                parents[i] = new ConditionalRetrySubscriber<T>(
                        (ConditionalSubscriber<? super T>) s, onNext, errorHandler);
            } else {
                parents[i] = new RetrySubscriber<T>(
                        s, onNext, errorHandler);
            }
        }

        source.subscribe(parents);
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    /**
     * Wrapper for plain subscribers. It also implements ConditionalSubscriber, so an upstream
     * conditional path can call tryOnNext directly.
     */
    public static final class RetrySubscriber<T> implements ConditionalSubscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;

        public final Consumer<? super T> consumer;

        public final BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;

        public Subscription upstream;

        /**
         * Set by the first terminal event; a later onError is routed to RxJavaPlugins and a later
         * onComplete is ignored.
         */
        public boolean done;

        public RetrySubscriber(Subscriber<? super T> actual, Consumer<? super T> consumer, BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
            this.downstream = actual;
            this.consumer = consumer;
            this.errorHandler = errorHandler;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate accepts only the first subscription and cancels a duplicate, so downstream
            // sees onSubscribe once.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // A dropped item used one unit of demand without delivering anything, so one
            // replacement item is requested.
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            // Counts failures for this item only: the first handler call gets 1, a second failure
            // after RETRY gets 2, and so on.
            long retries = 0;

            for (; ; ) {
                try {
                    consumer.accept(t);
                } catch (Throwable ex) {
                    // Fatal errors such as VirtualMachineError are rethrown rather than handed to
                    // the error handler.
                    Exceptions.throwIfFatal(ex);
                    ParallelFailureHandling action;
                    try {
                        action = Objects.requireNonNull(errorHandler.apply(++retries, ex), "The errorHandler returned a null item");
                    } catch (Throwable cex) {
                        Exceptions.throwIfFatal(cex);
                        // A handler that throws or returns null ends the rail: upstream is
                        // cancelled and both the consumer's and the handler's errors are reported
                        // together.
                        cancel();
                        onError(new CompositeException(ex, cex));
                        return false;
                    }
                    switch (action) {
                        // Calls the consumer again with the same item; the loop has no limit of
                        // its own, so only the handler can end it.
                        case RETRY:
                            continue;
                        // Completes the rail normally after cancelling upstream.
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        // Drops this item while the rail keeps running.
                        case SKIP:
                            return false;
                        // Any remaining action, ERROR in practice, cancels upstream and reports
                        // the consumer's original error.
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }
                }
                break;
            }

            // Reached only after the consumer succeeds; returning true tells a conditional
            // upstream that the item counted.
            downstream.onNext(t);
            return true;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }

    /**
     * Same retry logic as RetrySubscriber, but delivery uses downstream.tryOnNext, so the result
     * reflects whether downstream accepted the item.
     */
    public static final class ConditionalRetrySubscriber<T> implements ConditionalSubscriber<T>, Subscription {

        public final ConditionalSubscriber<? super T> downstream;

        public final Consumer<? super T> consumer;

        public final BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;

        public Subscription upstream;

        public boolean done;

        public ConditionalRetrySubscriber(ConditionalSubscriber<? super T> actual, Consumer<? super T> consumer, BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
            this.downstream = actual;
            this.consumer = consumer;
            this.errorHandler = errorHandler;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!tryOnNext(t)) {
                // No replacement is requested once the rail has ended through STOP, a handler
                // failure or an error.
                if (!done) {
                    upstream.request(1);
                }
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            long retries = 0;

            for (; ; ) {
                try {
                    consumer.accept(t);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    ParallelFailureHandling action;
                    try {
                        action = Objects.requireNonNull(errorHandler.apply(++retries, ex), "The errorHandler returned a null item");
                    } catch (Throwable cex) {
                        Exceptions.throwIfFatal(cex);
                        cancel();
                        onError(new CompositeException(ex, cex));
                        return false;
                    }
                    switch (action) {
                        case RETRY:
                            continue;
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        case SKIP:
                            return false;
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }
                }
                break;
            }

            // A false result from downstream makes onNext request one more item.
            return downstream.tryOnNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
