/*
 * Keeps the job state machine in one AtomicReference. Every change builds a new Incomplete or a
 * final value and swaps it in with compareAndSet, retrying when another thread got there first.
 * Starting flips isActive, registering appends a handler, and completing swaps in the result and
 * runs the list captured at that moment. awaitInternal combines all three for waiting callers.
 */
package coroutines

import app.context.Continuation
import app.context.Results
import app.coroutines.CoroutineSingletons
import java.util.concurrent.atomic.AtomicReference

/**
 * The state of a job that has not completed: whether it was started, and what to run on completion.
 */
class Incomplete(val isActive: Boolean, val handlers: List<(Throwable?) -> Unit>)

/**
 * Final state of a job whose result is itself an Incomplete, so the two can be told apart.
 */
internal class IncompleteStateBox(@JvmField val state: Incomplete)

/**
 * Undoes the boxing done by makeCompleting. For example, IncompleteStateBox(s) reads back as s,
 * while any other value, including null, is returned as is.
 */
internal fun Any?.unboxState(): Any? = (this as? IncompleteStateBox)?.state ?: this

/**
 * A job as a state machine. Until it completes the state is an [Incomplete]; a job not built active
 * waits for [start]. Completing makes the result (or a [CompletedExceptionally]) the state and runs
 * the completion handlers once, with the failure cause or null.
 */
open class JobSupport(active: Boolean) : Job {
    private val _state = AtomicReference<Any?>(Incomplete(active, emptyList()))

    val state: Any?
        get() = _state.get()

    override val isActive: Boolean
        get() = (state as? Incomplete)?.isActive == true

    override val isCompleted: Boolean
        get() = state !is Incomplete

    override fun start(): Boolean {
        while (true) {
            val current = state as? Incomplete ?: return false
            // -1 means another thread changed the state; the loop rereads it and tries again.
            when (startInternal(current)) {
                0 -> return false
                1 -> return true
            }
        }
    }

    /**
     * 1 when this call started the job, 0 when it was started before, -1 when the state changed
     * meanwhile.
     */
    internal fun startInternal(state: Incomplete): Int {
        // A job built with active true always gets 0 here, so onStart never runs for it.
        if (state.isActive) return 0
        // Handlers added before start are carried over and still run at completion.
        if (!_state.compareAndSet(state, Incomplete(true, state.handlers))) return -1
        onStart()
        return 1
    }

    protected open fun onStart() {}

    /**
     * Runs the handler when the job completes, or at once (if invokeImmediately) when it already has.
     * Jobs here have no cancelling phase, so onCancelling handlers also wait for completion.
     */
    fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle {
        while (true) {
            val current = state
            // Already complete: the handler runs in this thread only when invokeImmediately, with
            // the failure cause or null, and the handle has nothing to release.
            if (current !is Incomplete) {
                if (invokeImmediately) handler((current as? CompletedExceptionally)?.cause)
                return DisposableHandle {}
            }
            if (_state.compareAndSet(current, Incomplete(current.isActive, current.handlers + handler))) {
                // Removal is by equality of the first match, so a handler registered twice loses
                // one copy per dispose.
                return DisposableHandle { removeHandler(handler) }
            }
        }
    }

    private fun removeHandler(handler: (Throwable?) -> Unit) {
        while (true) {
            val current = state
            if (current !is Incomplete ||
                _state.compareAndSet(current, Incomplete(current.isActive, current.handlers - handler))) return
        }
    }

    /**
     * Completes the job with the update as its result; false when it had already completed.
     */
    fun makeCompleting(proposedUpdate: Any?): Boolean {
        // Boxing keeps an Incomplete result from being read as an unfinished state.
        val update = if (proposedUpdate is Incomplete) IncompleteStateBox(proposedUpdate) else proposedUpdate
        while (true) {
            val current = state as? Incomplete ?: return false
            if (_state.compareAndSet(current, update)) {
                val cause = (update as? CompletedExceptionally)?.cause
                // Handlers run in this thread from the list the winning compareAndSet replaced;
                // one registered afterwards sees a final state and takes invokeOnCompletion's
                // completed branch instead.
                current.handlers.forEach { it(cause) }
                return true
            }
        }
    }

    /**
     * The result when complete (a failure is thrown); otherwise starts the job, returns
     * COROUTINE_SUSPENDED and resumes the continuation once the job completes.
     */
    protected fun awaitInternal(continuation: Continuation<Any?>): Any? {
        val current = state
        if (current !is Incomplete) {
            if (current is CompletedExceptionally) throw current.cause
            return current.unboxState()
        }
        // A lazy job is started by its first awaiter.
        start()
        // Starting may have completed the job already.
        val started = state
        if (started !is Incomplete) {
            if (started is CompletedExceptionally) throw started.cause
            return started.unboxState()
        }
        // Registered with invokeImmediately, so a completion that lands between the check above
        // and this call still resumes the continuation, in this thread.
        invokeOnCompletion(false, true) {
            val result = state
            continuation.resumeWith(
                if (result is CompletedExceptionally) Results.createFailure(result.cause) else result.unboxState()
            )
        }
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
}
