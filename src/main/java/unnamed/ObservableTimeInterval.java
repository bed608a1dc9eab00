/*
 * Pairs each item from a source with the time elapsed since the previous item, measured on a given
 * scheduler's clock in a given unit. Subscribing wraps the downstream observer in
 * TimeIntervalObserver. That observer stores the last timestamp, wraps each item in a Timed, and
 * passes completion, errors and disposal through unchanged.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.schedulers.Timed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

public final class ObservableTimeInterval<T> extends UpstreamObservable<T, Timed<T>> {
    
    public final Scheduler scheduler;
    
    public final TimeUnit unit;
    
    public ObservableTimeInterval(ObservableSource<T> source, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }
    
    @Override
    public void subscribeActual(Observer<? super Timed<T>> observer) {
        source.subscribe(new TimeIntervalObserver<T>(observer, unit, scheduler));
    }
    
    public static final class TimeIntervalObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super Timed<T>> downstream;
        
        public final Scheduler scheduler;
        
        public final TimeUnit unit;
        
        public Disposable upstream;
        
        /**
         * Set at subscription, so the first item's interval counts from subscribing rather than
         * from zero.
         */
        public long lastTime;
        
        public TimeIntervalObserver(Observer<? super Timed<T>> actual, TimeUnit unit, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
            this.unit = unit;
        }
        
        @Override
        public void dispose() {
            upstream.dispose();
        }
        
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
        
        @Override
        public void onComplete() {
            downstream.onComplete();
        }
        
        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }
        
        @Override
        public void onNext(T t) {
            // With lastTime at 100 ms and an item at 150 ms, the delta is 50 and lastTime becomes
            // 150; a following item at 180 ms gets 30.
            long now = scheduler.now(unit);
            long last = lastTime;
            lastTime = now;
            long delta = now - last;
            downstream.onNext(new Timed<T>(t, delta, unit));
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription and keeps the first upstream in place.
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                
                // Taken before downstream.onSubscribe is called, so any item that follows has a
                // start time to measure from.
                lastTime = scheduler.now(unit);
                
                downstream.onSubscribe(this);
            }
        }
    }
}
