package unnamed;

/**
 * Subscribes to the source Publisher with a subscriber that maps each source
 * value onto a Publisher of results, unless the source is handled directly.
 *
 * @param <T> the source value type
 * @param <R> the output type
 */
public final class SingleFlatMapPublisher<T, R> extends AbstractFlowable<R> {

    public final Publisher<T> source;

    public final MapFunction<? super T, ? extends Publisher<? extends R>> mapper;

    public final int maxConcurrency;

    public final ErrorHandlingMode errorMode;

    public SingleFlatMapPublisher(Publisher<T> source,
                                  MapFunction<? super T, ? extends Publisher<? extends R>> mapper,
                                  int maxConcurrency, ErrorHandlingMode errorMode) {
        this.source = source;
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.errorMode = errorMode;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        // When this returns true, s has already been handled, so the source must not be subscribed
        // a second time.
        if (ScalarMapping.trySubscribe(source, s, mapper)) {
            return;
        }
        // maxConcurrency and errorMode go only to the mapping subscriber.
        source.subscribe(PublisherMapping.createSubscriber(s, mapper, maxConcurrency, errorMode));
    }
}
