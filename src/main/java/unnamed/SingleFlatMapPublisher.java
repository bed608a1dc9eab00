package unnamed;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableConcatMap;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.rxjava3.internal.util.ErrorMode;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Subscribes to the source Publisher with a subscriber that maps each source
 * value onto a Publisher of results, unless the source is handled directly.
 *
 * @param <T> the source value type
 * @param <R> the output type
 */
public final class SingleFlatMapPublisher<T, R> extends Flowable<R> {

    public final Publisher<T> source;

    public final Function<? super T, ? extends Publisher<? extends R>> mapper;

    public final int prefetch;

    public final ErrorMode errorMode;

    public SingleFlatMapPublisher(Publisher<T> source,
                                  Function<? super T, ? extends Publisher<? extends R>> mapper,
                                  int prefetch, ErrorMode errorMode) {
        this.source = source;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.errorMode = errorMode;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        // When this returns true, s has already been handled, so the source must not be subscribed
        // a second time.
        if (FlowableScalarXMap.tryScalarXMapSubscribe(source, s, mapper)) {
            return;
        }
        // prefetch and errorMode go only to the mapping subscriber.
        source.subscribe(FlowableConcatMap.subscribe(s, mapper, prefetch, errorMode));
    }
}
