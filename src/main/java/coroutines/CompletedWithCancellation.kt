/*
 * Pairs a result value with the cancellation callback that travels with it.
 */
package coroutines

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
