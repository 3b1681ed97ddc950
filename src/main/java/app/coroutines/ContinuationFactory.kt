/*
 * Builds the continuation that starts a block and hands it on for interception. The completion's
 * context picks between two continuation classes.
 */
package app.coroutines

import app.context.Continuation
import app.context.EmptyCoroutineContext
import coroutine.ContinuationImpl

/**
 * Creates and intercepts the continuations that run a coroutine's block.
 */
object ContinuationFactory {
    /**
     * A continuation that runs block(receiver, itself) when first resumed and hands the result to
     * completion. A completion with the empty context gets the restricted kind.
     */
    @JvmStatic
    fun create(receiver: Continuation<*>, completion: Continuation<Any?>, block: (Any?, Any?) -> Any?): Continuation<Any?> {
        val context = completion.context
        // The context is compared by identity with the empty context object. Every other context
        // goes to ContextCoroutine, which receives that context.
        return if (context === EmptyCoroutineContext) ReceiverCoroutine(completion, receiver, block)
        else ContextCoroutine(completion, context, block, receiver)
    }

    /**
     * The continuation as its context's interceptor wraps it; other kinds are returned unchanged.
     */
    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> =
        (continuation as? ContinuationImpl)?.intercepted() ?: continuation
}
