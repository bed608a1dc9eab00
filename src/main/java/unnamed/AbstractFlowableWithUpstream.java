package unnamed;

/**
 * Abstract base class for flowables that keep a reference to an upstream source.
 *
 *
 * @param <T> the source Publisher's value type
 * @param <R> the result Publisher's value type
 */
public abstract class AbstractFlowableWithUpstream<T, R> extends AbstractFlowable<R> implements HasUpstreamPublisher<T> {

    public final AbstractFlowable<T> source;

    /**
     * Constructor that wraps the source Publisher and remembers it.
     * @param source the source Publisher, checked for null
     */
    public AbstractFlowableWithUpstream(AbstractFlowable<T> source) {
        // A null source fails at construction, not later at subscribe time, where the error would
        // be harder to trace.
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }

    @Override
    public final Publisher<T> source() {
        return source;
    }
}
