package unnamed;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.fuseable.HasUpstreamPublisher;
import java.util.Objects;
import org.reactivestreams.Publisher;

/**
 * Abstract base class for flowables that keep a reference to an upstream source.
 *
 *
 * @param <T> the source Publisher's value type
 * @param <R> the result Publisher's value type
 */
public abstract class AbstractFlowableWithUpstream<T, R> extends Flowable<R> implements HasUpstreamPublisher<T> {

    public final Flowable<T> source;

    /**
     * Constructor that wraps the source Publisher and remembers it.
     * @param source the source Publisher, checked for null
     */
    public AbstractFlowableWithUpstream(Flowable<T> source) {
        // A null source fails at construction, not later at subscribe time, where the error would
        // be harder to trace.
        this.source = Objects.requireNonNull(source, "source is null");
    }

    @Override
    public final Publisher<T> source() {
        return source;
    }
}
