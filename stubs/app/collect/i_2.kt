// Stand-in for the Kotlin runtime's serialized form of built collections (obfuscated name): kind 1 reads back as a read-only MapBackedSet.
package app.collect

import java.io.Serializable

class i_2(collection: Collection<Any?>, kind: Int) : Serializable {
    private val elements = ArrayList(collection)

    private fun readResolve(): Any = MapBackedSet().also {
        it.addAll(elements)
        it.backingMap.o = true
    }
}
