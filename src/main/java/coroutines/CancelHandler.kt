/*
 * Declared fun interface, so a lambda can stand for it.
 */
package coroutines

/**
 * Runs when a cancellable continuation is cancelled, with the cause.
 */
fun interface CancelHandler {
    fun invoke(cause: Throwable?)
}
