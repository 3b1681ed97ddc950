package coroutine

/**
 * A frame of a suspended coroutine's call chain.
 */
interface CoroutineStackFrame {
    /**
     * The frame that called this one, or null at the start of the chain.
     */
    val callerFrame: CoroutineStackFrame?
}
