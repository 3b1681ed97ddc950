// Stand-in for the measurement session tracker: its service, session values, logger and event logger.
package D1

class C1_2(@JvmField val b: Any) {
    private val values = e0_2()
    private val logger = U_2()

    /** Thread checks; the stand-in runs on any thread. */
    fun i() {}
    fun q() {}

    fun g(): e0_2 = values
    fun zzj(): U_2 = logger
    fun j(): U0_2 = (b as u0).j()
}
