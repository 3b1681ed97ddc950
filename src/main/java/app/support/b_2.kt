package app.support

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.ReentrantLock

/**
 * The process-wide sign-in storage: one SharedPreferences file whose reads and writes take [a].
 * ObjectHolder.clearStorage wipes it.
 */
class b_2 private constructor(context: Context) {

    @JvmField
    val a = ReentrantLock()

    @JvmField
    val b: SharedPreferences = context.getSharedPreferences("app.support.storage", Context.MODE_PRIVATE)

    /** The saved default account, or null when none is stored. */
    fun b(): String? = read("defaultAccount")

    /** The saved default sign-in options, or null when none are stored. */
    fun c(): String? = read("defaultOptions")

    private fun read(key: String): String? {
        a.lock()
        try {
            return b.getString(key, null)
        } finally {
            a.unlock()
        }
    }

    companion object {
        private var storage: b_2? = null

        /** Only the application context is kept, so one storage serves the whole process. */
        @JvmStatic
        @Synchronized
        fun a(context: Context): b_2 =
            storage ?: b_2(context.applicationContext).also { storage = it }
    }
}
