// Stand-in for transport-runtime's ClientMetrics builder (obfuscated D1.g0_2): window, per-source metrics, global metrics and app namespace.
package D1

class g0_2(val kind: Int) {
    var c: Any? = null
    var d: ArrayList<Any?>? = null
    var e: Any? = null
    var b: String? = null
}
