/*
 * Exposes the keys of the map builder f as a mutable set. Membership, size, emptiness, iteration
 * and clearing read or act on backingMap directly. add and remove go through its index methods.
 * Bulk mutators call d() first and then let AbstractMutableSet loop over the elements.
 * Serialization swaps in an i_2 proxy and is refused while o is false.
 */
package app.collect

import app.collect.d
import app.collect.f
import app.collect.i_2
import java.io.NotSerializableException
import java.io.Serializable

/** Mutable set backed by the keys of a map builder. */
class MapBackedSet(@JvmField val backingMap: f) : AbstractMutableSet<Any?>(), Serializable {
    constructor() : this(f()) {}

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any = if (!backingMap.o) {
        throw NotSerializableException("The set cannot be serialized while it is being built.")
    } else {
        i_2(this, 1)
    }

    override fun add(element: Any?): Boolean {
        val index = backingMap.a(element)
        // The result is the sign of the index returned by a(element): non-negative means true,
        // negative means false.
        return index >= 0
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        backingMap.d()
        return super.addAll(elements)
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun contains(element: Any?): Boolean = backingMap.containsKey(element)

    /**
     * Size is read from the builder's k field, not from a map size call.
     */
    override val size: Int get() = backingMap.k

    override fun isEmpty(): Boolean = backingMap.isEmpty()

    override fun iterator(): MutableIterator<Any?> = d(backingMap, 1)

    override fun remove(element: Any?): Boolean {
        backingMap.d()
        val index = backingMap.i(element)
        // A negative index from i(element) means the element is absent, so nothing changes.
        // Otherwise m(index) drops that entry.
        return if (index < 0) {
            false
        } else {
            backingMap.m(index)
            true
        }
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        backingMap.d()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        backingMap.d()
        return super.retainAll(elements)
    }

    companion object {
        /**
         * Shared set over f.p.
         */
        @JvmField
        val EMPTY: MapBackedSet = MapBackedSet(f.p)
    }
}
