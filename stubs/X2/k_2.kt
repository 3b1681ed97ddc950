// Stand-in for a client stream: its method (j.b is the full name), the GET flag q and transport state n.
package X2

class k_2(@JvmField val j: Method, @JvmField val n: j_2) {
    class Method(@JvmField val b: String)

    @JvmField var q = false
}
