/*
 * Exposes a Flowable as an Iterable whose iterator reports the most recent signal rather than a
 * queue of items. Each iterator call subscribes a fresh BlockingSubscriber, seeded with the
 * initial value. That subscriber overwrites one volatile slot on every onNext, onError or
 * onComplete, and the iterator reads that slot without waiting. Iteration ends only after
 * completion, an error surfaces from next, and the same value may be returned repeatedly until a
 * newer one arrives.
 */
package unnamed;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BlockingIterable<T> implements Iterable<T> {

    public final Flowable<T> source;

    public final T initialValue;

    public BlockingIterable(Flowable<T> source, T initialValue) {
        this.source = source;
        this.initialValue = initialValue;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingSubscriber<T> bs = new BlockingSubscriber<T>(initialValue);
        source.subscribe(bs);
        return bs.createIterator();
    }

    public static final class BlockingSubscriber<T> extends DisposableSubscriber<T>  {
        /**
         * Holds one NotificationLite-encoded signal; each new signal replaces the previous one, so
         * values that arrive between two reads are never seen.
         */
        public volatile Object latest;

        public BlockingSubscriber(T value) {
            this.latest = NotificationLite.next(value);
        }

        public BlockingIterator createIterator() {
            return new BlockingIterator();
        }

        @Override
        public void onNext(T t) {
            latest = NotificationLite.next(t);
        }

        @Override
        public void onError(Throwable t) {
            latest = NotificationLite.error(t);
        }

        @Override
        public void onComplete() {
            latest = NotificationLite.complete();
        }

        public final class BlockingIterator implements Iterator<T> {
            /**
             * Snapshot taken by hasNext so the following next returns exactly the signal hasNext
             * judged; null means no snapshot, so next reads latest itself.
             */
            public Object current;
            @Override
            public boolean hasNext() {
                Object o = current = latest;
                // Returns true for an error as well, so the caller reaches next, which throws it.
                return !NotificationLite.isComplete(o);
            }

            @Override
            public T next() {
                try {
                    if (current == null) {
                        current = latest;
                    }
                    if (NotificationLite.isComplete(current)) {
                        throw new NoSuchElementException();
                    }
                    if (NotificationLite.isError(current)) {
                        throw ExceptionHelper.wrapOrThrow(NotificationLite.getError(current));
                    }
                    return NotificationLite.getValue(current);
                } finally {
                    // Clearing the snapshot makes the next call read latest afresh instead of
                    // reusing the signal seen by an earlier hasNext.
                    current = null;
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Read only iterator");
            }
        }
    }
}
