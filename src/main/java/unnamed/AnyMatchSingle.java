/*
 * Answers whether any item of a Flowable satisfies a predicate, as a Single<Boolean>. Subscribing
 * attaches an AnyMatchObserver to the source; it requests every item, tests each one, and on the
 * first match cancels the upstream and emits true. A source that completes with no match yields
 * false, and a source error or a predicate exception becomes an error of the Single. The done flag
 * and the CANCELLED sentinel in upstream keep later upstream signals from reaching the observer
 * once a result is out.
 */
package unnamed;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.fuseable.FuseToFlowable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableAny;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

public final class AnyMatchSingle<T> extends Single<Boolean> implements FuseToFlowable<Boolean>
{

    public final Flowable<T> source;

    public final Predicate<? super T> predicate;

    public AnyMatchSingle(Flowable<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Flowable<Boolean> fuseToFlowable() {
        // When this Single is turned back into a Flowable, the equivalent Flowable operator is
        // built on the same source and predicate instead of wrapping this Single, and it passes
        // through the assembly hook.
        return RxJavaPlugins.onAssembly(new FlowableAny<T>(source, predicate));
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> o) {
        source.subscribe(new AnyMatchObserver<T>(o, predicate));
    }

    public static final class AnyMatchObserver<T> implements FlowableSubscriber<T>, Disposable
    {
        public final SingleObserver<? super Boolean> downstream;

        public final Predicate<? super T> predicate;

        public Subscription upstream;

        /**
         * Set once a result or error has gone downstream; later onNext calls are ignored and a
         * later onError goes to the global error handler instead.
         */
        public boolean done;

        public AnyMatchObserver(SingleObserver<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Unbounded demand is fine because each item is tested and dropped at once, so
                // nothing is buffered before a match stops the flow.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                // Fatal JVM errors are rethrown; any other exception cancels the source and is
                // reported through onError, which sets done so later upstream signals are dropped.
                Exceptions.throwIfFatal(ex);
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                onError(ex);
                return;
            }
            if (b) {
                done = true;
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onSuccess(true);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onSuccess(false);
            }
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            // Upstream holds the CANCELLED sentinel after dispose and after any terminal event, so
            // this also reads true once the Single has finished.
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
