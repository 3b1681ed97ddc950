// Stand-in for the Kotlin runtime's map builder (obfuscated name), keys only: the insertion-ordered key store behind MapBackedSet.
package app.collect

class f(@JvmField var o: Boolean = false) {
    internal val keys = ArrayList<Any?>()

    val k: Int
        get() = keys.size

    /**
     * Adds the key; gives its index, or -index - 1 when it was there before.
     */
    fun a(key: Any?): Int {
        d()
        val index = keys.indexOf(key)
        if (index >= 0) return -index - 1
        keys.add(key)
        return keys.size - 1
    }

    /**
     * Throws while read-only (o).
     */
    fun d() {
        if (o) throw UnsupportedOperationException()
    }

    fun clear() {
        d()
        keys.clear()
    }

    fun containsKey(key: Any?): Boolean = keys.contains(key)

    fun isEmpty(): Boolean = keys.isEmpty()

    fun i(key: Any?): Int = keys.indexOf(key)

    fun m(index: Int) {
        d()
        keys.removeAt(index)
    }

    companion object {
        @JvmField
        val p = f(true)
    }
}
