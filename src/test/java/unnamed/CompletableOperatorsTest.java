/*
 * JVM tests of hand-written Completable operators and conversions, each subscribed through
 * RxJava's test observers. Time-based cases run on a TestScheduler, so the delay and the timeout
 * fire only when the test advances virtual time. CompletableSubject sources are used where the
 * test must choose when the terminal event happens, or check whether the operator still holds a
 * subscription.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class CompletableOperatorsTest {

    @Test
    public void doFinallyRunsItsTaskOnceAfterTheTerminalEvent() {
        List<String> events = new ArrayList<>();
        CompletableSubject source = CompletableSubject.create();
        // doOnComplete sits downstream, so the expected order shows the finally task runs after
        // the completion has been delivered.
        new CompletableDoFinally(source, () -> events.add("task"))
                .doOnComplete(() -> events.add("complete")).test();
        source.onComplete();
        assertEquals(List.of("complete", "task"), events);

        int[] runs = {0};
        TestObserver<Void> to = new CompletableDoFinally(CompletableSubject.create(), () -> runs[0]++).test();
        // Disposing twice must run the task only once, even though the source never terminated.
        to.dispose();
        to.dispose();
        assertEquals(1, runs[0]);
    }

    @Test
    public void onErrorCompleteShowsEachOutcomeToTheConsumerAndKeepsErrors() {
        List<Throwable> seen = new ArrayList<>();
        IOException boom = new IOException();
        // The error still reaches the observer; the consumer is only shown the error itself.
        new CompletableOnErrorComplete(Completable.error(boom), seen::add).test().assertError(boom);
        // On completion the consumer receives null, which is why seen holds the error first and
        // null second.
        new CompletableOnErrorComplete(Completable.complete(), seen::add).test().assertResult();
        assertSame(boom, seen.get(0));
        assertNull(seen.get(1));

        // A consumer that throws on completion turns the completion into its own error.
        new CompletableOnErrorComplete(Completable.complete(), e -> { throw new IllegalStateException(); })
                .test().assertError(IllegalStateException.class);
        // Throwing while handling an error yields a CompositeException carrying both errors.
        new CompletableOnErrorComplete(Completable.error(boom), e -> { throw new IllegalStateException(); })
                .test().assertError(CompositeException.class);
    }

    @Test
    public void timeoutFailsOrSwitchesToTheFallback() {
        TestScheduler scheduler = new TestScheduler();
        // With a null fallback a timeout ends in TimeoutException; with a fallback source, that
        // source is subscribed instead.
        TestObserver<Void> failed = new CompletableTimeout(Completable.never(), 1, TimeUnit.SECONDS, scheduler, null).test();
        TestObserver<Void> switched = new CompletableTimeout(Completable.never(), 1, TimeUnit.SECONDS, scheduler,
                Completable.complete()).test();
        CompletableSubject quick = CompletableSubject.create();
        TestObserver<Void> inTime = new CompletableTimeout(quick, 1, TimeUnit.SECONDS, scheduler, null).test();
        TestObserver<Void> cancelled = new CompletableTimeout(Completable.never(), 1, TimeUnit.SECONDS, scheduler, null).test();
        // Disposed before the timer fires, so it must see no event at all, not even the timeout.
        cancelled.dispose();
        // At 999 of 1000 milliseconds nothing has timed out yet, and the quick source completes
        // inside the window.
        scheduler.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        quick.onComplete();
        failed.assertNotComplete().assertNoErrors();
        // The last millisecond reaches the one-second mark, and every pending timer fires at once.
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        failed.assertError(TimeoutException.class);
        switched.assertResult();
        inTime.assertResult();
        cancelled.assertEmpty();
    }

    @Test
    public void delayedCompletableCompletesAfterTheDelay() {
        TestScheduler scheduler = new TestScheduler();
        // Completes after two virtual seconds; at one second it is still pending.
        TestObserver<Void> to = new DelayedCompletable(2, TimeUnit.SECONDS, scheduler).test();
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        to.assertNotComplete();
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        to.assertResult();
    }

    @Test
    public void conversionsKeepOnlyTheTerminalEvent() {
        IOException boom = new IOException();
        // Items are dropped, and only completion or the error is passed on, for each direction of
        // conversion.
        new CompletableFromObservable<>(Observable.just(1, 2)).test().assertResult();
        new CompletableFromObservable<>(Observable.error(boom)).test().assertError(boom);
        new ObservableWrapper<>(Observable.just(1, 2)).test().assertResult();
        // The fused form obtained through fuseToObservable must behave the same.
        new ObservableWrapper<>(Observable.just(1, 2)).fuseToObservable().test().assertResult();
        new SingleToCompletable<>(Single.just(1)).test().assertResult();
        new SingleToCompletable<>(Single.error(boom)).test().assertError(boom);
        new CompletableToObservable<Integer>(Completable.complete()).test().assertResult();
        new CompletableToObservable<Integer>(Completable.error(boom)).test().assertError(boom);

        CompletableSubject source = CompletableSubject.create();
        // Disposing the converted observable must dispose its subscription to the source, leaving
        // the subject with no observers.
        new CompletableToObservable<Integer>(source).test().dispose();
        assertFalse(source.hasObservers());
    }
}
