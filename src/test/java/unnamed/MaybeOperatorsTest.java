/*
 * Plain JUnit tests, without Robolectric, for a set of RxJava 3 operators: a caching Maybe, a
 * filter, delayed subscription, a flat-map from Single to Maybe, defaults for an empty Maybe,
 * callable sources, and a reduce. Each test drives signals by hand through subjects or ready-made
 * sources, and checks the values, completions and errors that reach a test observer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.subjects.MaybeSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class MaybeOperatorsTest {

    @Test
    public void cacheSubscribesOnceAndReplaysEachOutcomeToLateObservers() {
        AtomicInteger subscriptions = new AtomicInteger();
        MaybeSubject<Integer> subject = MaybeSubject.create();
        // The doOnSubscribe counter shows how often the cache subscribes upstream, and it must
        // stay at 1 across all three observers.
        MaybeCache<Integer> cache = new MaybeCache<>(subject.doOnSubscribe(d -> subscriptions.incrementAndGet()));
        TestObserver<Integer> first = cache.test();
        TestObserver<Integer> gone = cache.test();
        // An observer disposed before the value arrives gets nothing, while the others still
        // receive it.
        gone.dispose();
        subject.onSuccess(7);
        first.assertResult(7);
        gone.assertEmpty();
        // A late observer gets the cached 7 without a new upstream subscription.
        cache.test().assertResult(7);
        assertEquals(1, subscriptions.get());

        IOException boom = new IOException();
        // An error and an empty completion are cached and replayed to each observer in the same
        // way as a value.
        MaybeCache<Integer> failed = new MaybeCache<>(Maybe.error(boom));
        failed.test().assertError(boom);
        failed.test().assertError(boom);
        MaybeCache<Integer> empty = new MaybeCache<>(Maybe.empty());
        empty.test().assertResult();
        empty.test().assertResult();
    }

    @Test
    public void filterTurnsARejectedValueIntoCompletion() {
        new MaybeFilter<>(Maybe.just(7), x -> x > 5).test().assertResult(7);
        // A rejected value, here 3 against x > 5, completes empty. A predicate that throws turns
        // into onError.
        new MaybeFilter<>(Maybe.just(3), x -> x > 5).test().assertResult();
        new MaybeFilter<Integer>(Maybe.just(3), x -> { throw new IOException(); })
                .test().assertError(IOException.class);
    }

    @Test
    public void delayUntilSubscribesToSourceOnlyAfterOtherCompletes() {
        MaybeSubject<Integer> source = MaybeSubject.create();
        CompletableSubject other = CompletableSubject.create();
        TestObserver<Integer> to = new MaybeDelayUntil<>(source, other).test();
        // There is no subscription to source until other completes. If other fails, its error is
        // relayed and source is never subscribed.
        assertFalse(source.hasObservers());
        other.onComplete();
        assertTrue(source.hasObservers());
        source.onSuccess(1);
        to.assertResult(1);

        MaybeSubject<Integer> unused = MaybeSubject.create();
        new MaybeDelayUntil<>(unused, Completable.error(new IOException())).test().assertError(IOException.class);
        assertFalse(unused.hasObservers());
    }

    @Test
    public void flatMapRelaysTheInnerMaybeAndFailsOnANullOne() {
        new SingleFlatMapMaybe<Integer, Integer>(Single.just(2), x -> Maybe.just(x * 10)).test().assertResult(20);
        new SingleFlatMapMaybe<Integer, Integer>(Single.just(2), x -> Maybe.empty()).test().assertResult();
        // A mapper that returns null yields a NullPointerException, not an empty result.
        new SingleFlatMapMaybe<Integer, Integer>(Single.just(2), x -> null).test().assertError(NullPointerException.class);
    }

    @Test
    public void emptyMaybeBecomesTheDefaultOrNoSuchElement() {
        // An empty source yields the default 5, and a null default turns emptiness into
        // NoSuchElementException. SingleToMaybe takes the same inputs and behaves the same way in
        // these cases.
        new MaybeToSingleWithDefault<>(Maybe.empty(), 5).test().assertResult(5);
        new MaybeToSingleWithDefault<>(Maybe.just(1), 5).test().assertResult(1);
        new MaybeToSingleWithDefault<Integer>(Maybe.empty(), null).test().assertError(NoSuchElementException.class);
        new SingleToMaybe<>(Maybe.empty(), 5).test().assertResult(5);
        new SingleToMaybe<Integer>(Maybe.empty(), null).test().assertError(NoSuchElementException.class);
    }

    @Test
    public void callableSignalsValueNullAsEmptyAndItsError() {
        new CallableObservable<>(() -> 4).test().assertResult(4);
        // A null returned by the callable means empty completion, not an error.
        new CallableObservable<>(() -> null).test().assertResult();
        new CallableObservable<>(() -> { throw new IOException(); }).test().assertError(IOException.class);
        IOException supplied = new IOException();
        // SingleErrorCallable signals the exception the callable returns, or the one it throws.
        new SingleErrorCallable<Integer>(() -> supplied).test().assertError(supplied);
        new SingleErrorCallable<Integer>(() -> { throw new IllegalStateException(); })
                .test().assertError(IllegalStateException.class);
    }

    @Test
    public void reduceFoldsPairwiseAndStopsOnReducerFailure() {
        // 1, 2 and 3 fold as (1+2)+3 = 6, and an empty source completes with no value.
        new ReduceMaybe<Integer>(Observable.just(1, 2, 3), Integer::sum).test().assertResult(6);
        new ReduceMaybe<Integer>(Observable.empty(), Integer::sum).test().assertResult();
        PublishSubject<Integer> source = PublishSubject.create();
        TestObserver<Integer> to =
                new ReduceMaybe<Integer>(source, (a, b) -> { throw new IOException(); }).test();
        source.onNext(1);
        source.onNext(2);
        // The reducer first runs on the second item and throws there. That error ends the stream,
        // and the upstream subject loses its observer.
        to.assertError(IOException.class);
        assertFalse(source.hasObservers());
    }
}
