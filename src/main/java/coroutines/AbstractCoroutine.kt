/*
 * Ends a coroutine as a job. The body's last continuation is this object, so its resumption goes
 * to makeCompleting, which stores the result once and runs the handlers. A later resumption is
 * ignored.
 */
package coroutines

import app.context.Continuation
import app.context.CoroutineContext
import app.context.Failure

/**
 * A coroutine as a job: it runs in the given context, and resuming it with its block's result
 * completes it (a failed result completes it exceptionally).
 */
abstract class AbstractCoroutine(private val parentContext: CoroutineContext, active: Boolean) :
    JobSupport(active), Continuation<Any?> {

    override fun getContext(): CoroutineContext = parentContext

    override fun resumeWith(result: Any?) {
        makeCompleting(if (result is Failure) CompletedExceptionally(false, result.exception) else result)
    }
}
