/*
 * Tests the coroutine context and continuation classes. A combined context looks elements up by
 * key, replaces an element that has the same key, folds left to right, and shrinks back to one
 * element or the empty singleton. A SafeContinuation hands its result on exactly once, either
 * straight from getOrThrow or later to its delegate, and it rethrows a stored failure.
 */
package app.context;

import static org.junit.Assert.*;

import app.coroutines.CoroutineSingletons;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CoroutineContextTest {
    /**
     * Two anonymous keys that differ by identity, so elements keyed by them sit in separate slots.
     */
    private static final CoroutineKey A = new CoroutineKey() {};
    private static final CoroutineKey B = new CoroutineKey() {};

    private static class Element extends AbstractContextElement {
        Element(CoroutineKey key) { super(key); }
    }

    /**
     * A delegate continuation that records every result it is resumed with, in order.
     */
    static class Recorder implements Continuation2 {
        final List<Object> results = new ArrayList<>();
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public void resumeWith(Object result) { results.add(result); }
    }

    @Test
    public void combinedContextIsReadFoldedAndReducedByKey() {
        Element a = new Element(A), b = new Element(B), otherB = new Element(B);
        CoroutineContext context = a.plus(b);
        assertSame(a, context.get(A));
        assertSame(b, context.get(B));
        // Adding a second element under key B replaces b instead of adding a new slot.
        assertSame(otherB, context.plus(otherB).get(B));
        // The fold visits elements in the order they were added, a then b.
        List<Object> folded = context.fold(new ArrayList<>(), (list, element) -> {
            ((List<Object>) list).add(element);
            return list;
        });
        assertEquals(List.of(a, b), folded);
        // Removing B leaves a itself, not a one-element wrapper around it.
        assertSame(a, context.minusKey(B));
        assertSame(EmptyCoroutineContext.INSTANCE, context.minusKey(A).minusKey(B));
        assertSame(a, EmptyCoroutineContext.INSTANCE.plus(a));
    }

    @Test
    public void safeContinuationHandsTheResultOnOnce() {
        Recorder early = new Recorder();
        // When the resume comes before anyone asks, getOrThrow returns the value and the delegate
        // is never called.
        SafeContinuation resumedFirst = new SafeContinuation(early);
        resumedFirst.resumeWith(1);
        assertEquals(1, resumedFirst.getOrThrow());
        assertTrue(early.results.isEmpty());

        Recorder late = new Recorder();
        SafeContinuation suspendedFirst = new SafeContinuation(late);
        // When getOrThrow is asked first, it reports suspension, and the later resume goes to the
        // delegate.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, suspendedFirst.getOrThrow());
        suspendedFirst.resumeWith(2);
        assertEquals(List.of(2), late.results);
        // A second resume after delivery throws.
        assertThrows(IllegalStateException.class, () -> suspendedFirst.resumeWith(3));
    }

    @Test
    public void safeContinuationThrowsAStoredFailure() {
        SafeContinuation continuation = new SafeContinuation(new Recorder());
        // getOrThrow rethrows a failure result as its original exception.
        continuation.resumeWith(Results.createFailure(new ArithmeticException("boom")));
        assertThrows(ArithmeticException.class, continuation::getOrThrow);
    }
}
