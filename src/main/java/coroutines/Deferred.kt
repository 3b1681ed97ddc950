package coroutines

import app.context.Continuation

/**
 * A job that completes with a result.
 */
interface Deferred : Job {
    /**
     * The result once complete (a failure is thrown). Until then COROUTINE_SUSPENDED, and the
     * continuation is resumed with the result later.
     */
    fun await(continuation: Continuation<Any?>): Any?
}
