// Stand-in for the measurement log channel: writes a message and up to three values to logcat at one level.
package D1

import android.util.Log

class W_2(private val level: Int) {
    fun a(message: String?) = write(message)
    fun b(message: String?, first: Any?) = write(message, first)
    fun c(message: String?, first: Any?, second: Any?) = write(message, first, second)
    fun d(message: String?, first: Any?, second: Any?, third: Any?) = write(message, first, second, third)

    private fun write(message: String?, vararg values: Any?) {
        Log.println(level, "FA", if (values.isEmpty()) message.toString() else "$message: ${values.joinToString()}")
    }
}
