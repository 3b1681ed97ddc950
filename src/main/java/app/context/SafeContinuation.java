/*
 * Delivers a result to a delegate continuation at most once, either handed back by getOrThrow or
 * forwarded later to the delegate. The volatile result field starts at UNDECIDED and is then
 * changed only by compare-and-set through RESULT_UPDATER: to the value if resumeWith runs first,
 * to COROUTINE_SUSPENDED if getOrThrow runs first, then to RESUMED when the value is passed on.
 */
package app.context;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.coroutines.CoroutineSingletons;
import coroutine.CoroutineStackFrame;

public final class SafeContinuation implements Continuation2, CoroutineStackFrame {
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation2 delegate;
    private volatile Object result;

    public SafeContinuation(Continuation2 delegate) {
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        this.delegate = delegate;
        this.result = undecided;
    }

    public final Object getOrThrow() {
        Object result = this.result;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        // Example: if resumeWith(42) ran first, result holds 42, this block is skipped and 42 is
        // returned; if getOrThrow runs first it swaps in the suspended marker and returns it, and
        // 42 later goes to the delegate.
        if (result == undecided) {
            AtomicReferenceFieldUpdater resultUpdater = RESULT_UPDATER;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            do {
                if (resultUpdater.compareAndSet(this, undecided, suspended)) {
                    return suspended;
                }
            } while (resultUpdater.get(this) == undecided);
            result = this.result;
        }
        CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
        // The value already went to the delegate, so the caller still gets the suspended marker.
        if (result == resumed) {
            result = CoroutineSingletons.COROUTINE_SUSPENDED;
        } else if (result instanceof Failure) {
            throw sneakyThrow(((Failure) result).exception);
        }
        return result;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation2 next = this.delegate;
        if (!(next instanceof CoroutineStackFrame)) {
            next = null;
        }
        return (CoroutineStackFrame) next;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        // When a swap loop exits because the state changed underneath it, this loop re-reads the
        // state and takes the matching branch.
        while (true) {
            Object current = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (current == undecided) {
                AtomicReferenceFieldUpdater resultUpdater = RESULT_UPDATER;
                do {
                    if (resultUpdater.compareAndSet(this, undecided, result)) {
                        return;
                    }
                } while (resultUpdater.get(this) == undecided);
            } else {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A stored value or RESUMED means this is a second resume.
                if (current != suspended) {
                    throw new IllegalStateException("Already resumed");
                }
                AtomicReferenceFieldUpdater resultUpdater = RESULT_UPDATER;
                CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
                do {
                    // Marking RESUMED before calling the delegate makes any later resume throw
                    // instead of forwarding again.
                    if (resultUpdater.compareAndSet(this, suspended, resumed)) {
                        this.delegate.resumeWith(result);
                        return;
                    }
                } while (resultUpdater.get(this) == suspended);
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    // Rethrows the stored failure unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
