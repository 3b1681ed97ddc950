package app.coroutines

import app.context.Continuation
import coroutine.RestrictedContinuationImpl as RestrictedContinuation
import app.context.Results

// Runs the block with its receiver on the first resumption and hands back the result on the second.
class ReceiverCoroutine(
    completion: Continuation<Any?>,
    val receiver: Continuation<*>,
    val block: (Any?, Any?) -> Any?
) : RestrictedContinuation(completion) {
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                // The label advances before the failure check, so a failed first resumption cannot
                // run the block again.
                label = 1
                Results.throwOnFailure(result)
                // This continuation is passed, so the block's later result arrives here as label
                // 1.
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                Results.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
