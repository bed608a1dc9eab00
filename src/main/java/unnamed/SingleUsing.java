/*
 * Ties a per-subscription resource to a Single. The supplier creates the resource, the function
 * builds a SingleSource from it, and the disposer releases it on success, error or dispose. When
 * eager is true, the resource is released before the downstream is signalled and a release failure
 * is folded into that signal. When eager is false, the downstream is signalled first and a release
 * failure goes to RxJavaPlugins.onError. UsingObserver holds the resource in its AtomicReference
 * and swaps itself in when releasing, so the disposer runs at most once per subscription.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleUsing<T, U> extends Single<T> {
    public final Supplier<U> resourceSupplier;
    public final Function<? super U, ? extends SingleSource<? extends T>> singleFunction;
    public final Consumer<? super U> disposer;
    /**
     * Chooses whether the resource is released before (true) or after (false) the downstream sees
     * the terminal signal.
     */
    public final boolean eager;

    public SingleUsing(final Supplier<U> resourceSupplier,
                              final Function<? super U, ? extends SingleSource<? extends T>> singleFunction,
                              final Consumer<? super U> disposer,
                              final boolean eager) {
        this.resourceSupplier = resourceSupplier;
        this.singleFunction = singleFunction;
        this.disposer = disposer;
        this.eager = eager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        final U resource;

        try {
            // If the supplier throws, nothing was acquired, so the error goes out without any
            // disposer call.
            resource = this.resourceSupplier.get();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // EmptyDisposable.error calls onSubscribe before onError, as the observer protocol
            // requires.
            EmptyDisposable.error(ex, observer);
            return;
        }

        final SingleSource<? extends T> source;
        try {
            // A null SingleSource becomes a NullPointerException and is handled like a thrown
            // error.
            source = Objects.requireNonNull(this.singleFunction.apply(resource), "The singleFunction returned a null SingleSource");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Eager: release before signalling. A release failure is combined with the mapping
            // error in a CompositeException.
            if (this.eager) {
                try {
                    this.disposer.accept(resource);
                } catch (Throwable exc) {
                    Exceptions.throwIfFatal(exc);
                    // For example, if the mapping fails with an IOException and release fails with
                    // an IllegalStateException, the observer receives one CompositeException
                    // holding both.
                    ex = new CompositeException(ex, exc);
                }
            }

            EmptyDisposable.error(ex, observer); 

            // Non-eager: release after the error is delivered. A release failure can no longer
            // reach downstream, so it goes to RxJavaPlugins.
            if (!this.eager) {
                try {
                    this.disposer.accept(resource);
                } catch (Throwable ex2) {
                    Exceptions.throwIfFatal(ex2);
                    RxJavaPlugins.onError(ex2);
                }
            }
            return;
        }

        // From here UsingObserver owns the resource and must release it on every exit path.
        source.subscribe(new UsingObserver<T, U>(observer, resource, this.eager, this.disposer));
    }

    public static final class UsingObserver<T, U> extends AtomicReference<Object>
            implements SingleObserver<T>, Disposable {

        public static final long serialVersionUID = -5331524057054083935L;

        public final SingleObserver<? super T> downstream;

        public final Consumer<? super U> disposer;

        public final boolean eager;

        public Disposable upstream;

        public UsingObserver(SingleObserver<? super T> actual, U resource, boolean eager, Consumer<? super U> disposer) {
            // The resource starts as the reference's value and is replaced by this observer once
            // released.
            super(resource);
            this.downstream = actual;
            this.eager = eager;
            this.disposer = disposer;
        }

        @Override
        public void dispose() {
            // Eager releases the resource before cancelling upstream; non-eager cancels upstream
            // first, so the source stops before its resource goes away.
            if (this.eager) {
                disposeResource();
                this.upstream.dispose();
                this.upstream = DisposableHelper.DISPOSED;
            } else {
                this.upstream.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                disposeResource();
            }
        }

        // the observer stores itself as a marker once the resource has been released
        @SuppressWarnings("unchecked")
        public void disposeResource() {
            // getAndSet makes release and the check atomic, so a dispose racing a terminal signal
            // releases only once.
            Object resource = getAndSet(this);
            if (resource != this) {
                try {
                    this.disposer.accept((U) resource);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onError(Throwable e) {
            // Marking upstream DISPOSED makes isDisposed report true after a terminal signal.
            this.upstream = DisposableHelper.DISPOSED;
            if (this.eager) {
                Object u = getAndSet(this);

                // u equals this only when dispose has already released the resource; the error is
                // then not delivered.
                if (u != this) {
                    try {
                        this.disposer.accept((U) u);
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        e = new CompositeException(e, ex);
                    }
                } else {
                    return;
                }
            }
            this.downstream.onError(e);
            if (!this.eager) {
                disposeResource();
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe, so the downstream is subscribed once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(T value) {
            this.upstream = DisposableHelper.DISPOSED;
            if (this.eager) {
                Object u = getAndSet(this);

                if (u != this) {
                    try {
                        this.disposer.accept((U) u);
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        // An eager release failure turns success into failure: the downstream gets
                        // the disposer's exception and never the value.
                        this.downstream.onError(ex);
                        return;
                    }
                } else {
                    // The resource was already released by dispose, so the value is not delivered.
                    return;
                }
            }
            this.downstream.onSuccess(value);
            // Non-eager release comes after onSuccess, so a failure here can only reach
            // RxJavaPlugins.
            if (!this.eager) {
                disposeResource();
            }
        }
    }
}
