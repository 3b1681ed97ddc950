/*
 * Narrows BaseContinuationImpl to frames whose whole chain runs without a context. The completion
 * is checked at construction, and getContext always returns the empty context.
 */
package coroutine

import app.context.Continuation
import app.context.CoroutineContext
import app.context.EmptyCoroutineContext

/**
 * A continuation for restricted suspension, which only runs with the empty context.
 */
abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) : BaseContinuationImpl(completion) {
    init {
        // A null completion skips the check.
        completion?.let {
            require(it.context === EmptyCoroutineContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }

    override fun getContext(): CoroutineContext = EmptyCoroutineContext
}
