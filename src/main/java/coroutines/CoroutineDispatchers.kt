/*
 * Holds a dispatcher with no queue: a block dispatched from inside another block runs nested, on
 * the same stack.
 */
package coroutines

import app.context.CoroutineContext

object CoroutineDispatchers {
    /**
     * Runs each block at once, in the thread that dispatches it.
     */
    @JvmField
    val Unconfined: CoroutineDispatcher = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()

        // Throws for every parallelism value, valid or not.
        override fun limitedParallelism(parallelism: Int): CoroutineDispatcher =
            throw UnsupportedOperationException("limitedParallelism is not supported for Unconfined")

        override fun toString(): String = "Unconfined"
    }
}
