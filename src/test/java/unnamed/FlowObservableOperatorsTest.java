/*
 * JVM tests of custom Flowable, Observable, Single and Maybe operators and blocking helpers,
 * written against RxJava's test subscribers and observers. Backpressure is checked by subscribing
 * with zero initial demand and requesting in steps. Cancellation is checked by watching whether a
 * PublishProcessor or PublishSubject still has subscribers, and timing by advancing a
 * TestScheduler. Several tests loop over a boolean flag, so one body covers both modes of an
 * operator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.util.ErrorMode;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.parallel.ParallelFailureHandling;
import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import io.reactivex.rxjava3.schedulers.Timed;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subscribers.TestSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;

public class FlowObservableOperatorsTest {

    @Test
    public void takeStopsAfterNAndNeverRequestsMore() {
        AtomicLong requested = new AtomicLong();
        // doOnRequest sums every amount asked of the range, showing how much demand the take
        // passes upstream.
        Flowable<Integer> source = Flowable.range(1, 10).doOnRequest(requested::addAndGet);
        TestSubscriber<Integer> ts = new FlowableTake<>(source, 3).test(0);
        ts.request(2);
        ts.assertValues(1, 2).assertNotComplete();
        // The first request forwarded 2; of the next 5 only 1 more is needed, so the total asked
        // upstream is 3, not 7.
        ts.request(5);
        ts.assertResult(1, 2, 3);
        assertEquals(3, requested.get());
        // A limit of zero completes at once with no items.
        new FlowableTake<>(source, 0).test().assertResult();
    }

    @Test
    public void takeUntilMatchDeliversTheMatchingValueThenCompletes() {
        // The matching item is emitted before completion, and later items are not.
        new FlowableTakeUntilMatch<>(Flowable.just(1, 2, 3, 4), x -> x == 3).test().assertResult(1, 2, 3);
    }

    @Test
    public void anyMatchCancelsOnTheFirstMatch() {
        PublishProcessor<Integer> source = PublishProcessor.create();
        TestObserver<Boolean> to = new AnyMatchSingle<>(source, x -> x == 2).test();
        source.onNext(1);
        source.onNext(2);
        to.assertResult(true);
        // The match cancels the upstream, so the processor has no subscribers left.
        assertFalse(source.hasSubscribers());
        // Completion without a match yields false.
        new AnyMatchSingle<>(Flowable.just(1, 3), x -> x == 2).test().assertResult(false);
    }

    @Test
    public void blockingIterableYieldsTheLatestSignal() {
        PublishProcessor<Integer> source = PublishProcessor.create();
        // The second argument is the initial value, returned by the first next before the source
        // emits.
        Iterator<Integer> it = new BlockingIterable<>(source, 0).iterator();
        assertEquals(0, (int) it.next());
        source.onNext(1);
        source.onNext(2);
        // Only the latest item is kept, so 1 is overwritten by 2 before it is read.
        assertTrue(it.hasNext());
        assertEquals(2, (int) it.next());
        // A source error is rethrown from next.
        source.onError(new IllegalStateException());
        try {
            it.next();
            fail();
        } catch (IllegalStateException expected) {
        }
        // A source that has already completed yields nothing, not even the initial value.
        Iterator<Integer> done = new BlockingIterable<>(Flowable.<Integer>empty(), 0).iterator();
        assertFalse(done.hasNext());
    }

    @Test
    public void queueSubscriberQueuesEverySignalInOrder() {
        ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
        QueueSubscriber<Integer> qs = new QueueSubscriber<>(queue);
        Flowable.just(5).subscribe(qs);
        // The subscription is queued first, and no item follows until the test requests, so the
        // subscriber asks for nothing on its own.
        assertTrue(NotificationLite.isSubscription(queue.poll()));
        assertTrue(queue.isEmpty());
        qs.request(1);
        // Items and completion are queued in NotificationLite form, in arrival order.
        assertEquals(5, (int) NotificationLite.<Integer>getValue(queue.poll()));
        assertTrue(NotificationLite.isComplete(queue.poll()));
        qs.cancel();
        // A second cancel adds nothing: exactly one CANCEL_SENTINEL is queued.
        qs.cancel();
        assertSame(QueueSubscriber.CANCEL_SENTINEL, queue.poll());
        assertTrue(queue.isEmpty());
    }

    @Test
    public void retryOperatorRetriesSkipsAndStopsAsTheHandlerSays() {
        List<Long> attempts = new ArrayList<>();
        // Value 2 fails twice, then passes on the third try.
        int[] failures = {2};
        new RetryOperator<Integer>(Flowable.just(1, 2, 3).parallel(1),
                x -> { if (x == 2 && failures[0]-- > 0) throw new IOException(); },
                (n, e) -> { attempts.add(n); return ParallelFailureHandling.RETRY; })
                .sequential().test().assertResult(1, 2, 3);
        // The handler receives the attempt count, 1 then 2, and each RETRY runs the check again on
        // the same value.
        assertEquals(Arrays.asList(1L, 2L), attempts);

        // SKIP drops the failing value and goes on with the rest.
        new RetryOperator<Integer>(Flowable.just(1, 2, 3).parallel(1),
                x -> { if (x == 2) throw new IOException(); }, (n, e) -> ParallelFailureHandling.SKIP)
                .sequential().test().assertResult(1, 3);
        // STOP ends normally, keeping only the values before the failure.
        new RetryOperator<Integer>(Flowable.just(1, 2, 3).parallel(1),
                x -> { if (x == 2) throw new IOException(); }, (n, e) -> ParallelFailureHandling.STOP)
                .sequential().test().assertResult(1);
        // ERROR delivers the values before the failure and then the exception.
        new RetryOperator<Integer>(Flowable.just(1, 2, 3).parallel(1),
                x -> { if (x == 2) throw new IOException(); }, (n, e) -> ParallelFailureHandling.ERROR)
                .sequential().test().assertFailure(IOException.class, 1);
    }

    @Test
    public void flattenOperatorsEmitEachItemUnderBackpressure() {
        // Each item maps to a two-item inner flowable with prefetch 2, and the inner results come
        // out in source order.
        new SingleFlatMapPublisher<Integer, Integer>(Flowable.just(1, 2), x -> Flowable.just(x, x * 10), 2,
                ErrorMode.IMMEDIATE).test().assertResult(1, 10, 2, 20);
        // Requesting zero at first shows the list is drained only as far as the subscriber asks.
        TestSubscriber<Integer> ts = new MaybeFlattenIterable<List<Integer>, Integer>(
                Maybe.just(Arrays.asList(1, 2, 3)), x -> x).test(0);
        ts.assertEmpty();
        ts.request(2);
        ts.assertValues(1, 2).assertNotComplete();
        // Completion comes with the last requested item, not on a later request.
        ts.request(1);
        ts.assertResult(1, 2, 3);
        new SingleFlatMapIterableObservable<List<Integer>, Integer>(Single.just(Arrays.asList(4, 5)), x -> x)
                .test().assertResult(4, 5);
        // An empty list completes with no items.
        new SingleFlatMapIterableObservable<List<Integer>, Integer>(Single.just(new ArrayList<>()), x -> x)
                .test().assertResult();
    }

    @Test
    public void filterForwardsEveryItemAndShowsItToTheConsumer() {
        List<Integer> seen = new ArrayList<>();
        // The consumer sees each item and does not filter: every item is forwarded.
        new ObservableFilter<>(Observable.just(1, 2), seen::add).test().assertResult(1, 2);
        assertEquals(Arrays.asList(1, 2), seen);
        // A consumer that throws fails the stream, and value 1 is still expected to arrive before
        // the IOException.
        new ObservableFilter<Integer>(Observable.just(1, 2), x -> { throw new IOException(); })
                .test().assertFailure(IOException.class, 1);
        // Items are dropped, and only completion passes.
        new IgnoreElementsObservable<>(Observable.just(1, 2)).test().assertResult();
    }

    @Test
    public void timedOperatorsFollowTheScheduler() {
        TestScheduler scheduler = new TestScheduler();
        // Virtual time starts at 100 milliseconds, so intervals are measured from the
        // subscription, not from zero.
        scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        PublishSubject<String> source = PublishSubject.create();
        TestObserver<Timed<String>> timed = new ObservableTimeInterval<>(source, TimeUnit.MILLISECONDS, scheduler).test();
        scheduler.advanceTimeBy(150, TimeUnit.MILLISECONDS);
        source.onNext("a");
        scheduler.advanceTimeBy(150, TimeUnit.MILLISECONDS);
        source.onNext("b");
        // a comes 150 milliseconds after subscribing, and b 150 after a.
        assertEquals(150, timed.values().get(0).time());
        assertEquals(150, timed.values().get(1).time());

        // Emits 3, 4 and 5 and then completes, well within the ten advanced seconds.
        TestObserver<Long> ticks = new IntervalObservable(3, 5, 1, 1, TimeUnit.SECONDS, scheduler).test();
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS);
        ticks.assertResult(3L, 4L, 5L);
    }

    @Test
    public void onErrorResumeNextSwitchesOnceToTheFallback() {
        IOException boom = new IOException();
        // Value 1 is kept, then the error switches to the fallback, which supplies 2.
        new OnErrorResumeNext<Integer>(Observable.<Integer>error(boom).startWithItem(1), e -> Observable.just(2))
                .test().assertResult(1, 2);
        // An error from the fallback is passed on instead of the original, with no second switch.
        new OnErrorResumeNext<Integer>(Observable.error(boom), e -> Observable.error(new IllegalStateException()))
                .test().assertError(IllegalStateException.class);
        // A function that returns null fails the stream with NullPointerException.
        new OnErrorResumeNext<Integer>(Observable.error(boom), e -> null).test().assertError(NullPointerException.class);
    }

    @Test
    public void refCountConnectsOnFirstAndDisconnectsAfterLastSubscriber() {
        PublishSubject<Integer> subject = PublishSubject.create();
        // publish makes the subject connectable, and the wrapper connects it on the first
        // subscriber.
        RefCountConnectable<Integer> shared = new RefCountConnectable<>(subject.publish());
        TestObserver<Integer> a = shared.test();
        TestObserver<Integer> b = shared.test();
        assertTrue(subject.hasObservers());
        subject.onNext(1);
        a.dispose();
        // One observer remains, so the connection stays.
        assertTrue(subject.hasObservers());
        b.dispose();
        // The last dispose disconnects, leaving the subject with no observers.
        assertFalse(subject.hasObservers());
        b.assertValues(1);
        // A new subscriber connects again.
        shared.test();
        assertTrue(subject.hasObservers());
    }

    @Test
    public void sampleEmitsTheLatestItemPerTick() {
        for (boolean emitLast : new boolean[] {true, false}) {
            PublishSubject<Integer> source = PublishSubject.create();
            PublishSubject<Object> sampler = PublishSubject.create();
            TestObserver<Integer> to = new SampleWithObservable<>(source, sampler, emitLast).test();
            source.onNext(1);
            source.onNext(2);
            // The first tick emits 2, the latest item; the second tick has nothing new and emits
            // nothing.
            sampler.onNext("");
            sampler.onNext("");
            source.onNext(3);
            // With emitLast, the item 3 waiting at completion is emitted; without it, it is
            // dropped.
            source.onComplete();
            if (emitLast) {
                to.assertResult(2, 3);
            } else {
                to.assertResult(2);
            }
        }
    }

    @Test
    public void firstValueObserverKeepsTheLatestValueOrThrows() {
        FirstValueObserver<Integer> last = new FirstValueObserver<>();
        Observable.just(1, 2, 3).subscribe(last);
        // Each value replaces the one kept, so blockingGet returns the last, 3.
        assertEquals(3, (int) last.blockingGet());
        FirstValueObserver<Integer> failed = new FirstValueObserver<>();
        Observable.<Integer>error(new IllegalStateException()).subscribe(failed);
        try {
            // A source error is rethrown by blockingGet.
            failed.blockingGet();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void usingReleasesTheResourceOnceBeforeOrAfterTheSignal() {
        for (boolean eager : new boolean[] {true, false}) {
            List<String> events = new ArrayList<>();
            // The supplier gives the resource, the function builds the Single from it, and the
            // consumer releases it.
            new SingleUsing<Integer, String>(() -> "res", r -> Single.just(1), r -> events.add("release " + r), eager)
                    .doOnSuccess(v -> events.add("success")).test().assertResult(1);
            // Eager release runs before the success reaches downstream; non-eager release runs
            // after it.
            assertEquals(eager ? Arrays.asList("release res", "success") : Arrays.asList("success", "release res"),
                    events);
        }
        List<String> released = new ArrayList<>();
        // When building the Single throws, the resource is still released exactly once and the
        // error is passed on.
        new SingleUsing<Integer, String>(() -> "res", r -> { throw new IOException(); }, released::add, true)
                .test().assertError(IOException.class);
        assertEquals(Arrays.asList("res"), released);
    }
}
