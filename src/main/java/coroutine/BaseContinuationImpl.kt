/*
 * Drives suspend-function frames. Each frame's completion is its caller, and resumeWith walks that
 * chain upward. It feeds each frame's outcome to the next until one suspends or a completion that
 * is not a frame is reached.
 */
package coroutine

import app.context.Continuation
import app.context.Results
import app.coroutines.CoroutineSingletons
import java.io.Serializable

/**
 * A continuation made from a suspend body. Resuming it runs invokeSuspend; a result that comes back
 * without suspending goes on to the completion, and chains of these are unwound in a loop rather than
 * by recursion.
 */
abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) :
    Continuation<Any?>, CoroutineStackFrame, Serializable {

    final override fun resumeWith(result: Any?) {
        var current = this
        var param = result
        while (true) {
            val completion = current.completion!!
            val outcome = try {
                val outcome = current.invokeSuspend(param)
                // A suspended frame stops the walk; its later resumption restarts the loop from
                // that frame.
                if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) return
                outcome
            } catch (exception: Throwable) {
                // A thrown exception becomes a failure result handed upward, so the caller frame
                // sees it as its input.
                Results.createFailure(exception)
            }
            current.releaseIntercepted()
            if (completion is BaseContinuationImpl) {
                // For example, three frames finishing together run in one loop at constant stack
                // depth.
                current = completion
                param = outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    /**
     * Runs the body to its next suspension (returning COROUTINE_SUSPENDED) or to its end (returning
     * its result).
     */
    protected abstract fun invokeSuspend(result: Any?): Any?

    protected open fun releaseIntercepted() {}

    override val callerFrame: CoroutineStackFrame?
        get() = completion as? CoroutineStackFrame

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
