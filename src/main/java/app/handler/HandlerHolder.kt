/*
 * Adapts an Android Handler into a coroutine dispatcher. Every dispatched block is posted to the
 * handler's queue and runs on its looper thread.
 */
package app.handler

import android.os.Handler
import app.context.CoroutineContext
import coroutines.DispatchedContext

/**
 * Dispatches blocks to the thread of the handler.
 */
class HandlerHolder(@JvmField val handler: Handler) : DispatchedContext() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
