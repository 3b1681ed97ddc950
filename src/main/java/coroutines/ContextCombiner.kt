/*
 * Two-argument folding functions over coroutine context elements, kept as shared singletons.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal class ContextCombiner(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    companion object {
        @JvmField
        val PLUS = ContextCombiner(2, kind = 0)
        @JvmField
        val KEEP_LEFT = ContextCombiner(2, kind = 1)
    }

    /**
     * PLUS adds the element to the accumulated context. KEEP_LEFT casts its inputs to Boolean and
     * Element-or-null, then returns the Boolean unchanged. Every kind other than 1 takes the plus
     * branch.
     */
    override fun invoke(ctx: Any?, element: Any?): Any? {
        return when (kind) {
            1 -> {
                val flag = ctx as Boolean
                element as CoroutineContext.Element?
                flag
            }
            else -> (ctx as CoroutineContext).plus(element as CoroutineContext.Element)
        }
    }
}
