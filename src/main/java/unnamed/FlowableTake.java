/*
 * Passes on at most limit items from an upstream Flowable, then cancels upstream and completes
 * downstream. TakeSubscriber sits between the two as both subscriber and subscription. remaining
 * counts items still to emit and is touched only by upstream signals. The inherited atomic value
 * counts demand still allowed upstream, so downstream requests beyond limit never reach the
 * source.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableTake<T> extends AbstractFlowableWithUpstream<T, T> {

    public final long limit;


    public FlowableTake(Flowable<T> source, long limit) {
        super(source);
        this.limit = limit;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new TakeSubscriber<>(s, limit));
    }

    public static final class TakeSubscriber<T> extends AtomicLong implements FlowableSubscriber<T>, Subscription {


        public static final long serialVersionUID = 2288246011222124525L;

        public final Subscriber<? super T> downstream;
        public Subscription upstream;
        public long remaining;


        public TakeSubscriber(Subscriber<? super T> actual, long limit) {
            this.downstream = actual;
            this.remaining = limit;
            // Both counters start at limit; for example, limit 3 allows at most 3 items out and 3
            // requested upstream in total.
            lazySet(limit);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                // A limit of zero cancels upstream at once; downstream gets an empty subscription
                // followed directly by onComplete, with no items.
                if (remaining == 0) {
                    s.cancel();
                    EmptySubscription.complete(downstream);
                } else {
                    this.upstream = s;
                    downstream.onSubscribe(this);
                }
            }
        }


        @Override
        public void onNext(T t) {
            long r = remaining;
            if (r > 0L) {
                remaining = --r;
                downstream.onNext(t);
                // r is the count after this item. With limit 2, the second item leaves 0, so
                // completion follows it directly, and later items fail the r > 0 check.
                if (r == 0L) {
                    upstream.cancel();
                    downstream.onComplete();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // A remaining of zero means downstream already terminated, so the error goes to the
            // global handler instead.
            if (remaining > 0L) {
                remaining = 0L;
                downstream.onError(t);
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (remaining > 0L) {
                remaining = 0L;
                downstream.onComplete();
            }
        }


        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // Forward at most the still outstanding amount to upstream.
                for (; ; ) {
                    long r = get();
                    if (r == 0L) {
                        return;
                    }
                    // For example, with limit 5, request(3) forwards 3 and leaves 2; a later
                    // request(10) forwards only 2 and leaves 0, after which requests return early.
                    // A failed compareAndSet means another request changed the budget, so the loop
                    // rereads it.
                    long toRequest = Math.min(r, n);
                    long u = r - toRequest;
                    if (compareAndSet(r, u)) {
                        upstream.request(toRequest);
                        return;
                    }
                }
            }
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
