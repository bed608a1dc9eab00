package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

/**
 * Observer that a thread can wait on: the latch opens on completion or, in subclasses, on error.
 * RxJava's own BlockingBaseObserver keeps value and error package-private, so FirstValueObserver
 * cannot extend it from here.
 */
public abstract class BlockingBaseObserver<T> extends CountDownLatch implements Observer<T>, Disposable {

    /**
     * Written by subclasses before countDown and read after await; the latch makes the write
     * visible to the waiting thread.
     */
    public T value;

    public Throwable error;

    public Disposable upstream;

    /**
     * volatile: dispose may run on a thread other than the one calling onSubscribe.
     */
    public volatile boolean cancelled;

    public BlockingBaseObserver() {
        super(1);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        upstream = d;
        // A dispose that came before the upstream arrived still reaches it.
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void dispose() {
        cancelled = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return cancelled;
    }

    /**
     * Waits for the terminal event, then returns the kept value or throws the error.
     */
    public final T blockingGet() {
        // No wait once the terminal event has arrived.
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException ex) {
                // On interrupt the upstream is disposed and the InterruptedException is rethrown
                // unchecked.
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        Throwable e = error;
        if (e != null) {
            // Errors and runtime exceptions are rethrown as they are; checked ones are wrapped in
            // a RuntimeException.
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return value;
    }
}
