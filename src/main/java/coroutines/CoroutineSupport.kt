/*
 * Helpers for dispatchers and builders. start hands the first resumption to the dispatcher, so
 * with Unconfined the body's first step runs before start returns.
 */
package coroutines

import app.context.Continuation

/**
 * JvmStatic lets Java call these as statics.
 */
object CoroutineSupport {
    /**
     * Rejects a parallelism limit below one.
     */
    @JvmStatic
    fun check(parallelism: Int) = require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }

    /**
     * Starts the continuation: the dispatcher runs its first resumption, with Unit. onCancellation is
     * for a start cancelled before it runs, which the jobs here can't be.
     */
    @JvmStatic
    fun start(continuation: Continuation<Any?>, dispatcher: CoroutineDispatcher, onCancellation: ((Throwable) -> Unit)?) =
        dispatcher.dispatch(continuation.context, Runnable { continuation.resumeWith(Unit) })
}
