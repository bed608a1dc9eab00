/*
 * Emits the most recent source item each time a second observable, the sampler, signals, and drops
 * items that are replaced before a signal comes. SampleMainObserver keeps the latest item in
 * itself as an AtomicReference. It subscribes a SamplerObserver once its own upstream is in place,
 * and the sampler's items, completion and errors are routed back into it. The two subclasses
 * differ in what happens when either side completes: one completes at once, and the other first
 * emits any pending item. Downstream calls go through a SerializedObserver because the source and
 * the sampler may signal from different threads.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.observers.SerializedObserver;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SampleWithObservable<T> extends UpstreamObservable<T, T> {
    
    public final ObservableSource<?> sampler;
    
    public final boolean emitLast;
    
    public SampleWithObservable(ObservableSource<T> source, ObservableSource<?> other, boolean emitLast) {
        super(source);
        this.sampler = other;
        this.emitLast = emitLast;
    }
    
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SerializedObserver<T> serialized = new SerializedObserver<T>(observer);
        if (emitLast) {
            source.subscribe(new SampleEmitLast<T>(serialized, sampler));
        } else {
            source.subscribe(new SampleNoLast<T>(serialized, sampler));
        }
    }
    
    public static final class SampleNoLast<T> extends SampleMainObserver<T> {
        public static final long serialVersionUID = -3029755663834015785L;
        
        public SampleNoLast(Observer<? super T> actual, ObservableSource<?> other) {
            super(actual, other);
        }
        
        @Override
        public void completeAndEmit() {
            downstream.onComplete();
        }
        
        @Override
        public void drain() {
            emit();
        }
    }
    
    public static final class SampleEmitLast<T> extends SampleMainObserver<T> {
        public static final long serialVersionUID = -3029755663834015785L;
        
        /**
         * Written before the wip check in completeAndEmit and read at the start of each drain
         * pass.
         */
        public volatile boolean done;
        
        /**
         * Counts requested drains; only the caller that raises it from 0 runs the loop, and any
         * other caller just adds another pass to that loop.
         */
        public final AtomicInteger wip;
        
        public SampleEmitLast(Observer<? super T> actual, ObservableSource<?> other) {
            super(actual, other);
            this.wip = new AtomicInteger();
        }
        
        @Override
        public void completeAndEmit() {
            done = true;
            // When a drain is already running, this increment keeps its loop going, and its next
            // pass sees done and completes.
            if (wip.getAndIncrement() == 0) {
                emit();
                downstream.onComplete();
            }
        }
        
        @Override
        public void drain() {
            if (wip.getAndIncrement() == 0) {
                
                for (; ; ) {
                    // Read before emitting, so a completion that lands during emit is handled on a
                    // later pass, after the item it left pending has been sent.
                    boolean d = done;
                    
                    emit();
                    
                    if (d) {
                        downstream.onComplete();
                        break;
                    }
                    
                    if (wip.decrementAndGet() == 0) {
                        break;
                    }
                }
            }
        }
    }
    
    public static abstract class SampleMainObserver<T> extends AtomicReference<T> implements Observer<T>, Disposable {
        public static final long serialVersionUID = -3517602651313910099L;
        
        public final Observer<? super T> downstream;
        
        public final ObservableSource<?> sampler;
        
        public final AtomicReference<Disposable> otherDisposable;
        
        public Disposable upstream;
        
        public SampleMainObserver(Observer<? super T> actual, ObservableSource<?> other) {
            this.otherDisposable = new AtomicReference<Disposable>();
            this.downstream = actual;
            this.sampler = other;
        }
        
        public boolean setOtherDisposable(Disposable o) {
            // If the reference already holds DISPOSED, the new disposable is disposed instead of
            // stored.
            return DisposableHelper.set(otherDisposable, o);
        }
        
        @Override
        public void dispose() {
            DisposableHelper.dispose(otherDisposable);
            upstream.dispose();
        }
        
        public void onOtherComplete() {
            upstream.dispose();
            completeAndEmit();
        }
        
        public abstract void completeAndEmit();
        
        public abstract void drain();
        
        public void emit() {
            // getAndSet clears the slot, so each item goes out at most once: source items 1, 2, 3
            // followed by a sampler tick emit only 3, and a second tick with nothing new emits
            // nothing.
            T value = getAndSet(null);
            if (value != null) {
                downstream.onNext(value);
            }
        }
        
        @Override
        public boolean isDisposed() {
            // Checks only the sampler's reference, which dispose, onComplete and onError each set
            // to DISPOSED.
            return otherDisposable.get() == DisposableHelper.DISPOSED;
        }
        
        public void onOtherError(Throwable e) {
            upstream.dispose();
            downstream.onError(e);
        }
        
        @Override
        public void onComplete() {
            DisposableHelper.dispose(otherDisposable);
            completeAndEmit();
        }
        
        @Override
        public void onError(Throwable t) {
            DisposableHelper.dispose(otherDisposable);
            downstream.onError(t);
        }
        
        @Override
        public void onNext(T t) {
            // Overwrites any earlier item that was not yet sampled; the atomic getAndSet in emit
            // is the reading side.
            lazySet(t);
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
                
                // Skips the sampler when the observer was disposed during downstream.onSubscribe,
                // since the reference then already holds DISPOSED.
                if (otherDisposable.get() == null) {
                    sampler.subscribe(new SamplerObserver<T>(this));
                }
            }
        }
    }
    
    public static final class SamplerObserver<T> implements Observer<Object> {
        public final SampleMainObserver<T> parent;
        
        public SamplerObserver(SampleMainObserver<T> parent) {
            this.parent = parent;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            parent.setOtherDisposable(d);
        }
        
        @Override
        public void onComplete() {
            parent.onOtherComplete();
        }
        
        @Override
        public void onError(Throwable t) {
            parent.onOtherError(t);
        }
        
        @Override
        public void onNext(Object t) {
            parent.drain();
        }
    }
}
