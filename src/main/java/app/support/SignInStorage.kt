/*
 * Keeps one process-wide SharedPreferences store for sign-in defaults. getInstance builds the
 * single instance on its first call, and later calls return that instance whatever context they
 * pass. Both saved-value getters go through read, which holds the lock only around the getString
 * call.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.ReentrantLock

/**
 * The process-wide sign-in storage: one SharedPreferences file whose reads and writes take [lock].
 * ObjectHolder.clearStorage wipes it.
 */
class SignInStorage private constructor(context: Context) {

    @JvmField
    val lock = ReentrantLock()

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("app.support.storage", Context.MODE_PRIVATE)

    /** The saved default account, or null when none is stored. */
    fun savedDefaultAccount(): String? = read("defaultAccount")

    /** The saved default sign-in options, or null when none are stored. */
    fun savedDefaultOptions(): String? = read("defaultOptions")

    /**
     * A missing key yields null because null is the default passed to getString.
     */
    private fun read(key: String): String? {
        lock.lock()
        try {
            return preferences.getString(key, null)
        } finally {
            // The unlock sits in finally, so a throwing getString never leaves the lock held.
            lock.unlock()
        }
    }

    companion object {
        private var storage: SignInStorage? = null

        /** Only the application context is kept, so one storage serves the whole process. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SignInStorage =
            storage ?: SignInStorage(context.applicationContext).also { storage = it }
    }
}
