// Stand-in for the measurement session values: the new-session flag, last activity time, session id and referrer.
package D1

class e0_2 {
    class Flag {
        var value = false
        fun a(set: Boolean) { value = set }
        fun b(): Boolean = value
    }

    class Time {
        var value = 0L
        fun b(set: Long) { value = set }
    }

    class Text {
        var value: String? = null
        fun g(): String? = value
    }

    @JvmField val p = Flag()
    @JvmField val t = Time()
    @JvmField val u = Time()
    @JvmField val z = Text()

    /** True when more than the 30-minute session timeout has passed since the last activity. */
    fun o(timeMillis: Long): Boolean = timeMillis - t.value > 1_800_000L
}
