/*
 * Reads state, not the cause, so values are kept too; outcome is volatile because the completing
 * thread writes it.
 */
package coroutines

/**
 * Completion handler of an await clause: once the deferred completes it holds the deferred's outcome,
 * its value or its CompletedExceptionally.
 */
internal class SelectCancellationHandler(private val deferred: JobSupport) : (Throwable?) -> Unit {
    @Volatile
    var outcome: Any? = null

    override fun invoke(cause: Throwable?) {
        outcome = deferred.state.unboxState()
    }
}
