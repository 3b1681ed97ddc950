/*
 * Implements context lookup, removal, folding and merging as free functions. plus rebuilds the
 * receiver by folding the other context's elements onto it one at a time.
 */
package app.context

// The context operations of a single element, which AbstractContextElement hands on to, and plus for
// every kind of context.

fun fold(element: ContextElement, initial: Any?, operation: Function2<Any?, Any?, Any?>): Any? =
    operation(initial, element)

/**
 * The element itself when it has the key, else null.
 */
fun get(element: ContextElement, key: CoroutineKey): ContextElement? = if (element.key == key) element else null

/**
 * The empty context when the element has the key, else the element unchanged.
 */
fun minusKey(element: ContextElement, key: CoroutineKey): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

/**
 * The context with the other's elements added; an added element replaces the one with the same key.
 */
fun plus(context: CoroutineContext, other: CoroutineContext): CoroutineContext =
    if (other === EmptyCoroutineContext) context else other.fold(context) { acc: Any?, element: Any? ->
        val removed = (acc as CoroutineContext).minusKey((element as ContextElement).key)
        // Removing the key first keeps one element per key. Adding B to A gives LinkedContext(A,
        // B), while adding A2 with A's key empties the remainder and returns A2 alone.
        if (removed === EmptyCoroutineContext) element else LinkedContext(removed, element)
    }
