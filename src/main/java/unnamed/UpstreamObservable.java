package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.internal.fuseable.HasUpstreamObservableSource;

/**
 * Base for Observable operators that wrap one upstream source; source() returns it unchanged.
 * The Observable counterpart of AbstractSourceMaybe: RxJava's own AbstractObservableWithUpstream
 * is package-private, so operators outside RxJava cannot extend it.
 */
public abstract class UpstreamObservable<T, U> extends Observable<U> implements HasUpstreamObservableSource<T> {

    /**
     * The source is stored as given, without a null check.
     */
    public final ObservableSource<T> source;

    public UpstreamObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final ObservableSource<T> source() {
        return source;
    }
}
