/*
 * Subclasses implement both members; limitedParallelism may throw where unsupported, as the
 * Unconfined dispatcher does.
 */
package coroutines

import app.context.CoroutineContext

/**
 * Decides which thread runs the blocks of coroutines.
 */
abstract class CoroutineDispatcher {
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * A view of this dispatcher that runs at most parallelism blocks at once.
     */
    abstract fun limitedParallelism(parallelism: Int): CoroutineDispatcher
}
