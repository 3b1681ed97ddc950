/*
 * A fun interface, so handles are written as lambdas, including empty ones.
 */
package coroutines

/**
 * Releases what a registration holds, such as a completion handler or a posted task.
 */
fun interface DisposableHandle {
    fun dispose()
}
