package app.coroutines

import app.context.Continuation
import app.context.CoroutineContext
import coroutine.ContinuationImpl as ContextContinuation
import app.context.Results

// Runs the block with its receiver in the given context on the first resumption and hands back the result on the second.
class ContextCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: (Any?, Any?) -> Any?,
    val receiver: Continuation<*>
) : ContextContinuation(completion, context) {
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                // The label moves first, so even a failed resumption never reruns the block.
                label = 1
                Results.throwOnFailure(result)
                // The block gets this continuation, so a suspended block resumes here under label
                // 1, in the given context.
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
