/*
 * Serializable singleton context with no elements: get finds nothing, fold returns its initial
 * value, and plus returns the other context.
 */
package app.context

import java.io.Serializable

object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    /**
     * Deserialization yields the one shared instance instead of a second copy.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    override fun get(key: CoroutineKey): ContextElement? = null
    override fun <R> fold(initial: R, operation: Function2<Any?, Any?, Any?>): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineKey): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
