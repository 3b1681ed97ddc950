/*
 * Implemented by JobSupport, where isActive and isCompleted are both read from one atomic state.
 */
package coroutines

/**
 * A piece of work that is started once and completes once.
 */
interface Job {
    val isActive: Boolean

    val isCompleted: Boolean

    /**
     * Starts the job if it was not started yet; true when this call started it.
     */
    fun start(): Boolean
}
