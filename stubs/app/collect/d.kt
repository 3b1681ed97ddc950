// Stand-in for the Kotlin runtime's map builder iterator (obfuscated name): walks the keys of an f and can remove the one it gave last.
package app.collect

class d(private val map: f, kind: Int) : MutableIterator<Any?> {
    private var index = 0
    private var last = -1

    override fun hasNext(): Boolean = index < map.k

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        last = index
        return map.keys[index++]
    }

    override fun remove() {
        check(last != -1) { "Call next() before removing element from the iterator." }
        map.m(last)
        index = last
        last = -1
    }
}
