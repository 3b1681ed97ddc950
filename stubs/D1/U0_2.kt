// Stand-in for the measurement event logger: keeps the events and user properties it is given.
package D1

import android.os.Bundle

class U0_2 {
    /** Each logged event as origin, name, parameters and time. */
    @JvmField val events = ArrayList<Array<Any?>>()
    @JvmField val properties = HashMap<String, Any?>()

    fun B(origin: String, name: String, params: Bundle?, timeMillis: Long) {
        events.add(arrayOf(origin, name, params, timeMillis))
    }

    fun C(origin: String, name: String, params: Bundle?, immediate: Boolean, fromClient: Boolean, timeMillis: Long) =
        B(origin, name, params, timeMillis)

    fun q(timeMillis: Long, value: Any?, origin: String, name: String) {
        properties[name] = value
    }

    /** Drops the events of the session that has ended. */
    fun s() = events.clear()
}
