/*
 * Tests ScopeCoroutine's one-shot lazy start and CompletableDeferredImpl's await and first-wins
 * completion. runScope drives a coroutine whose block records its receiver and returns 42, and it
 * returns the receiver followed by the final state. The await test uses a continuation that
 * collects every result it is resumed with.
 */
package coroutines;

import static org.junit.Assert.*;

import app.context.AbstractContextElement;
import app.context.Continuation2;
import app.context.CoroutineContext;
import app.context.EmptyCoroutineContext;
import app.context.Failure;
import app.coroutines.CoroutineSingletons;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class JobSupportTest {
    /**
     * Index 1 of the returned list is the coroutine's state after start, which the tests expect to
     * be the block's 42.
     */
    private static List<Object> runScope(CoroutineContext context) {
        List<Object> seen = new ArrayList<>();
        // The block returns 42 directly rather than a suspension marker, so the coroutine can
        // finish inside start().
        ScopeCoroutine coroutine = new ScopeCoroutine(context, (receiver, continuation) -> {
            seen.add(receiver);
            return 42;
        });
        // Not active before start shows the coroutine is lazy; the first start runs it and a
        // second start reports false.
        assertFalse(coroutine.isActive());
        assertTrue(coroutine.start());
        assertFalse(coroutine.start());
        assertTrue(coroutine.isCompleted());
        // The block ran exactly once, with the coroutine itself as its receiver.
        assertEquals(List.of(coroutine), seen);
        seen.add(coroutine.getState());
        return seen;
    }

    @Test
    public void lazyScopeCoroutineRunsItsBlockOnStart() {
        assertEquals(42, runScope(EmptyCoroutineContext.INSTANCE).get(1));
        // The empty braces make an anonymous subclass whose key is ExceptionKey.key; the result
        // must be the same 42.
        assertEquals(42, runScope(new AbstractContextElement(ExceptionKey.key) {}).get(1));
    }

    @Test
    public void awaitSuspendsUntilTheDeferredCompletes() {
        List<Object> results = new ArrayList<>();
        Continuation2 continuation = new Continuation2() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { results.add(result); }
        };
        CompletableDeferredImpl deferred = new CompletableDeferredImpl(true);
        // Awaiting before completion returns the suspension marker and keeps the continuation
        // until the deferred completes.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, deferred.await(continuation));
        assertTrue(deferred.completeExceptionally(new IllegalStateException("first")));
        // Only the first completion wins, and the waiting continuation gets a Failure carrying
        // "first".
        assertFalse(deferred.completeExceptionally(new IllegalStateException("second")));
        assertEquals("first", ((Failure) results.get(0)).exception.getMessage());
        // Awaiting an already failed deferred throws its exception instead of suspending.
        assertThrows(IllegalStateException.class, () -> deferred.await(continuation));
    }
}
