/*
 * Mirrors the upstream Flowable until a value satisfies the predicate, then cancels upstream and
 * completes, with the matching value itself still emitted. Each subscriber gets its own
 * TakeUntilMatchSubscriber, which sits between upstream and downstream as both subscriber and
 * Subscription and passes requests and cancellation straight through. Its done flag gates every
 * terminal signal, so the downstream receives at most one onComplete or onError.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;

/**
 * Relays the source values and completes right after a value matches the predicate.
 *
 *
 * @param <T> the value type of the source and result Publishers
 */
public final class FlowableTakeUntilMatch<T> extends AbstractFlowableWithUpstream<T, T> {

    public final Predicate<? super T> predicate;

    public FlowableTakeUntilMatch(Flowable<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new TakeUntilMatchSubscriber<T>(s, predicate));
    }

    public static final class TakeUntilMatchSubscriber<T> implements FlowableSubscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;

        public final Predicate<? super T> predicate;

        public Subscription upstream;

        public boolean done;

        public TakeUntilMatchSubscriber(Subscriber<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate rejects a second subscription when upstream is already set, cancelling the
            // new one instead of replacing the first.
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // Emitting before testing means the matching value is delivered before completion;
            // with predicate v == 3 and source 1, 2, 3, 4 the downstream sees 1, 2, 3 and then
            // onComplete.
            downstream.onNext(t);

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.cancel();
                onError(ex);
                return;
            }

            if (b) {
                // done is set before cancel and complete, so a late onComplete or onError from
                // upstream is dropped or routed to RxJavaPlugins rather than sent downstream twice.
                done = true;
                upstream.cancel();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second terminal event cannot go downstream, so it is handed to the global
                // error handler rather than being lost.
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
            // No requested amount is tracked: before termination the operator neither drops nor
            // adds values, so downstream demand maps one to one onto upstream.
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
