// Stand-in for transport-runtime's ClientMetrics (obfuscated M0.a_2): the dropped-event report built from the event store.
package M0

class a_2(val window: Any?, val logSourceMetrics: List<Any?>, val globalMetrics: Any?, val appNamespace: String?) {
    companion object {
        /** The report with no metrics. */
        @JvmField
        val e = a_2(null, emptyList(), null, "")
    }
}
