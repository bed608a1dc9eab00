/*
 * Base for Maybe operators that wrap one upstream MaybeSource, holding it in a public final field
 * and returning it from source() so operator chains can reach it.
 */
package unnamed;

import io.reactivex.rxjava3.internal.fuseable.HasUpstreamMaybeSource;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

public abstract class AbstractSourceMaybe<T, R> extends Maybe<R> implements HasUpstreamMaybeSource<T> {

    public final MaybeSource<T> source;

    public AbstractSourceMaybe(MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    public final MaybeSource<T> source() {
        return source;
    }
}
