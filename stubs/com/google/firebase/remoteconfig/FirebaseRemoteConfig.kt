// Stand-in for FirebaseRemoteConfig: values from the config file that ships with the app (res/raw/remote_config.json).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var lastFetchMillis = 0L

    // The shipped file serves as the in-app defaults until a fetch is activated
    @Volatile
    private var active: JSONObject = published()

    /** The published config: the JSON file res/raw/remote_config.json of the app. */
    private fun published(): JSONObject {
        val id = context.resources.getIdentifier("remote_config", "raw", context.packageName)
        // Without res/raw/remote_config.json this throws Resources.NotFoundException, even from
        // getInstance, whereas Firebase's calls don't throw for lack of values.
        return JSONObject(context.resources.openRawResource(id).bufferedReader().use { it.readText() })
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** True when a fresh fetch was activated, false when the last one is still within the fetch interval. */
    fun fetchAndActivate(): Task<Boolean> = synchronized(this) {
        val now = System.currentTimeMillis()
        val fresh = lastFetchMillis == 0L || now - lastFetchMillis >= settings.minimumFetchIntervalInSeconds * 1000
        if (fresh) {
            active = published()
            lastFetchMillis = now
        }
        Tasks.forResult(fresh)
    }

    /** A key's value as text (an object or list as its JSON), or "" for a key the config lacks. */
    fun getString(key: String): String = active.opt(key)?.toString() ?: ""

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** The remote config of the current default app. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(this) {
            val context = FirebaseApp.getInstance().applicationContext
            instance?.takeIf { it.context === context } ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}
