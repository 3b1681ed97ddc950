package app.coroutines

/**
 * Markers that suspending calls and SafeContinuation use in place of a result.
 */
enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
