/*
 * Turns every signal of an upstream Flowable into an item on a shared queue, so that another
 * thread can drain the queue and handle the signals in order. The items are NotificationLite
 * wrappers, a wrapped reference to this subscriber on subscribe, and CANCEL_SENTINEL on cancel.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

public final class QueueSubscriber<T> extends AtomicReference<Subscription>
        implements FlowableSubscriber<T>, Subscription {

    public static final long serialVersionUID = -4875965440900746268L;

    public final Queue<Object> queue;

    public static final Object CANCEL_SENTINEL = new Object();

    public QueueSubscriber(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public void cancel() {
        // The sentinel is queued only by the call that actually performs the cancel, so repeated
        // cancels add nothing.
        if (SubscriptionHelper.cancel(this)) {
            queue.offer(CANCEL_SENTINEL);
        }
    }

    /**
     * Forwards to the stored upstream subscription, so it may be called only after onSubscribe has
     * stored one.
     */
    @Override
    public void request(long n) {
        get().request(n);
    }

    public boolean isCancelled() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onComplete() {
        queue.offer(NotificationLite.complete());
    }

    @Override
    public void onError(Throwable t) {
        queue.offer(NotificationLite.error(t));
    }

    @Override
    public void onNext(T t) {
        queue.offer(NotificationLite.next(t));
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(this, s)) {
            queue.offer(NotificationLite.subscription(this));
        }
    }
}
