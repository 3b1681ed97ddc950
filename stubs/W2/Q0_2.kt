// Stand-in for a channel: its pending transport (E) and the set of objects keeping it in use (Z).
package W2

class Q0_2 {
    class InUse {
        @JvmField val objects = HashSet<Any>()
        fun e(item: Any, inUse: Boolean) {
            if (inUse) objects.add(item) else objects.remove(item)
        }
    }

    @JvmField val E: Any = Any()
    @JvmField val Z = InUse()
}
