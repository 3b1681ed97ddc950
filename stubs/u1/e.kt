// Stand-in for transport-runtime's Logging helper (obfuscated u1.e): tagged debug and error logs.
package u1

import android.util.Log

object e {
    @JvmStatic
    fun g(error: Throwable, tag: String, message: String) {
        Log.e("TRuntime.$tag", message, error)
    }

    @JvmStatic
    fun e(tag: String, format: String, arg: Any?) {
        Log.d("TRuntime.$tag", String.format(format, arg))
    }
}
