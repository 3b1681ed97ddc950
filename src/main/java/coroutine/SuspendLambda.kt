package coroutine

import app.context.Continuation
import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.FunctionBase

internal abstract class SuspendLambda(
    public override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

    /**
     * Without a completion, A_2.a renders the text; bound instances use the superclass text.
     */
    override fun toString(): String =
        if (completion == null)
            A_2.a(this)
        else
            super.toString()
}
