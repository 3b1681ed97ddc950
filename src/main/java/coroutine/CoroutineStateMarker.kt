/*
 * Both members throw IllegalStateException through error, so any context read or resume on the
 * released slot fails at once.
 */
package coroutine

import app.context.Continuation
import app.context.CoroutineContext

/**
 * Stands where a released intercepted continuation was; the marker itself can't be used.
 */
internal enum class CoroutineStateMarker : Continuation<Any?> {
    RELEASED;

    override fun getContext(): CoroutineContext = error("This continuation is already complete")

    override fun resumeWith(result: Any?): Unit = error("This continuation is already complete")
}
