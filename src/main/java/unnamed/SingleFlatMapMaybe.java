/*
 * Turns a Single into a Maybe: the Single's success value goes to a mapper, and the signals of the
 * MaybeSource it returns are relayed downstream. SwitchObserver subscribes to the Single and is
 * given to the downstream as its Disposable. ParentObserver subscribes to the inner source and
 * swaps its Disposable into SwitchObserver's reference, so one dispose call reaches whichever
 * stage is active. An error from the Single or the mapper goes straight downstream.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapMaybe<T, R> extends Maybe<R> {

    public final Function<? super T, ? extends MaybeSource<? extends R>> mapper;
    public final SingleSource<? extends T> source;

    public SingleFlatMapMaybe(final SingleSource<? extends T> source,
                         final Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public void subscribeActual(final MaybeObserver<? super R> observer) {
        // The downstream's onSubscribe is not called here; SwitchObserver sends it once the Single
        // supplies its Disposable.
        this.source.subscribe(
                new SwitchObserver<T, R>(observer, this.mapper));
    }

    /**
     * Observer of the inner MaybeSource. It stores its Disposable in the outer SwitchObserver, so
     * disposing the outer also disposes the inner.
     */
    public static final class ParentObserver<R> implements MaybeObserver<R> {

        public final AtomicReference<Disposable> parent;
        public final MaybeObserver<? super R> downstream;

        public ParentObserver(final AtomicReference<Disposable> parent,
                              final MaybeObserver<? super R> downstream) {
            this.parent = parent;
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(final Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public void onSubscribe(final Disposable d) {
            // replace stores the inner Disposable without disposing the Single's, which has
            // already succeeded. If the outer was disposed first, replace disposes d at once.
            DisposableHelper.replace(this.parent, d);
        }

        @Override
        public void onSuccess(final R value) {
            this.downstream.onSuccess(value);
        }
    }

    /**
     * The AtomicReference value is the current upstream: first the Single's Disposable, then the
     * inner Maybe's.
     */
    public static final class SwitchObserver<T, R> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {

        public static final long serialVersionUID = -5843758257109742742L;
        public final MaybeObserver<? super R> downstream;
        public final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

        public SwitchObserver(final MaybeObserver<? super R> actual,
                              final Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first Disposable; a second one is disposed and reported to
            // RxJavaPlugins, and the downstream is not subscribed again.
            if (DisposableHelper.setOnce(this, d)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            final MaybeSource<? extends R> ms;
            try {
                // A null MaybeSource becomes a NullPointerException and takes the same error path
                // as an exception thrown by the mapper.
                ms = Objects.requireNonNull(
                        this.mapper.apply( value),
                        "The mapper returned a null MaybeSource");
            } catch (final Throwable e) {
                // Fatal errors are rethrown; everything else is delivered to the downstream once.
                Exceptions.throwIfFatal(e);
                this.onError(e);
                return;
            }
            // If the downstream disposed during the mapper call, the inner source is never
            // subscribed.
            if (!isDisposed()) {
                ms.subscribe(new ParentObserver<R>(this, this.downstream));
            }
        }
    }
}
