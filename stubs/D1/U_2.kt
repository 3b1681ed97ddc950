// Stand-in for the measurement logger: i..k error, l..n warning, o info, p debug and q verbose channels.
package D1

import android.util.Log

class U_2 {
    @JvmField val i = W_2(Log.ERROR)
    @JvmField val j = W_2(Log.ERROR)
    @JvmField val k = W_2(Log.ERROR)
    @JvmField val l = W_2(Log.WARN)
    @JvmField val m = W_2(Log.WARN)
    @JvmField val n = W_2(Log.WARN)
    @JvmField val o = W_2(Log.INFO)
    @JvmField val p = W_2(Log.DEBUG)
    @JvmField val q = W_2(Log.VERBOSE)
}
