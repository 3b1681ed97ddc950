// Stand-in for the ad tracker's logger: writes to the Android log under its tag.
package app.logging

import android.util.Log

class TagLogger(private val tag: String, private val level: Int, private val kind: Int) {
    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun info(format: String, vararg args: Any?) {
        Log.i(tag, String.format(format, *args))
    }

    fun warn(message: String) {
        Log.w(tag, message)
    }
}
