/*
 * Passes each item downstream unchanged and only then hands it to onAfterNext. When the consumer
 * has fused with the upstream queue, the callback runs in poll as each item is taken out.
 */
package unnamed;

import androidx.annotation.Nullable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.BasicFuseableObserver;

public final class ObservableFilter<T> extends UpstreamObservable<T, T> {
    public final Consumer<? super T> onAfterNext;

    public ObservableFilter(ObservableSource<T> source, Consumer<? super T> onAfterNext) {
        super(source);
        this.onAfterNext = onAfterNext;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, onAfterNext));
    }

    public final static class FilterObserver<T> extends BasicFuseableObserver<T, T> {
        public final Consumer<? super T> onAfterNext;

        public FilterObserver(Observer<? super T> downstream, Consumer<? super T> onAfterNext) {
            super(downstream);
            this.onAfterNext = onAfterNext;
        }

        @Override
        public int requestFusion(int mode) {
            // Forwards the fusion request upstream, but refuses it when downstream asks for a
            // thread boundary, so the callback stays on the producing thread.
            return this.transitiveBoundaryFusion(mode);
        }

        @Override
        public void onNext(T obj) {
            downstream.onNext(obj);
            // when fused, the consumer is invoked from poll() instead
            if (this.sourceMode == NONE)
                try {
                    onAfterNext.accept(obj);
                } catch (Throwable t) {
                    // fail disposes the upstream and sends the error downstream.
                    this.fail(t);
                }
        }

        @Override
        @Nullable
        public T poll() throws Throwable {
            T obj;
            // Acts as an if: an item is passed to the callback and returned at once, and null
            // means the queue is empty.
            while ((obj = this.qd.poll()) != null) {
                onAfterNext.accept(obj);
                return obj;
            }
            return obj;
        }
    }
}
