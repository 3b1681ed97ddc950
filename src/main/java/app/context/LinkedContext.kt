/*
 * Stores a context as a chain that grows to the left. Each node pairs an earlier context with one
 * newer element, and lookup, removal and folding recurse down the chain.
 */
package app.context

import java.io.Serializable

/**
 * A context of two or more elements: the left part plus one element whose key the left part lacks.
 */
class LinkedContext(private val left: CoroutineContext, private val element: ContextElement) :
    CoroutineContext, Serializable {

    override fun get(key: CoroutineKey): ContextElement? = element[key] ?: left[key]

    /**
     * Left to right: the left part's elements first, this element last.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <R> fold(initial: R, operation: Function2<Any?, Any?, Any?>): R =
        operation(left.fold(initial, operation), element) as R

    override fun minusKey(key: CoroutineKey): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed avoids rebuilding the chain. When the left
            // side empties, the lone element stands as the whole context.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> LinkedContext(newLeft, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext = app.context.plus(this, context)

    // Written as the array of its elements, which CombinedContext turns back into a context
    private fun writeReplace(): Any {
        val elements = ArrayList<CoroutineContext>()
        // Folding in order lists the elements oldest first; for example, LinkedContext(A, B) gives
        // [A, B].
        fold(Unit) { _, element -> elements.add(element as CoroutineContext); Unit }
        return CombinedContext(elements.toTypedArray())
    }
}
