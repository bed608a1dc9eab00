package unnamed;

public final class AnyMatchSingle<T> extends Single2<Boolean> implements FlowableConvertible<Boolean>
{

    public final AbstractFlowable<T> source;

    public final Predicate<? super T> predicate;

    public AnyMatchSingle(AbstractFlowable<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public AbstractFlowable<Boolean> toObservable() {
        return ErrorReporter.onAssembly(new AnyMatchFlowable<T>(source, predicate));
    }

    @Override
    public void subscribeActual(SingleObserver2<? super Boolean> o) {
        source.subscribe(new AnyMatchObserver<T>(o, predicate));
    }

    public static final class AnyMatchObserver<T> implements FlowableSubscriber<T>, Disposable
    {
        public final SingleObserver2<? super Boolean> downstream;

        public final Predicate<? super T> predicate;

        public Subscription upstream;

        public boolean done;

        public AnyMatchObserver(SingleObserver2<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Requests everything. Each item is tested as it arrives, with no buffering.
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
                // Fatal errors are rethrown. Any other error cancels upstream and ends the stream
                // through onError.
                Exceptions.throwIfFatal(ex);
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                onError(ex);
                return;
            }
            // The first match ends the stream. Upstream is cancelled and marked CANCELLED before
            // true goes downstream, and done blocks any later items.
            if (b) {
                done = true;
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onSuccess(true);
            }
        }

        @Override
        public void onError(Throwable t) {
            // A second terminal signal cannot reach downstream, so it goes to the global handler.
            if (done) {
                ErrorReporter.onError(t);
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Completing without a match yields false. This includes an empty source.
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
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
