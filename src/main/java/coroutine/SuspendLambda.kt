package coroutine

import app.context.Continuation
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.FunctionBase

internal abstract class SuspendLambda(
    public override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

    /**
     * Without a completion, the lambda itself is rendered as text; bound instances use the superclass text.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
