/*
 * Reads two JSON strings from Firebase Remote Config and parses them with one shared Gson instance
 * into RemoteConfig and Settings. It also turns the parsed premiumLog into an Intent for one of
 * four premium activities. Results reflect whatever values Remote Config has currently activated.
 */
package app.remoteconfig

import android.content.Context
import android.content.Intent
import com.app.corelog.ui.premium.Premium01Activity
import com.app.corelog.ui.premium.Premium02Activity
import com.app.corelog.ui.premium.Premium03Activity
import com.app.corelog.ui.premium.Premium04Activity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson

object RemoteConfigLoader {

    private val gson = Gson()

    fun loadRemoteConfig(): RemoteConfig? {
        val data = Firebase.remoteConfig.getString("data")
        return gson.fromJson(data, RemoteConfig::class.java)
    }
    fun loadSettings(): Settings? {
        val data = Firebase.remoteConfig.getString("settings")
        return gson.fromJson(data, Settings::class.java)
    }
    fun createPremiumIntent(context: Context): Intent {
        // Throws a NullPointerException when the "data" value parses to null.
        val config = loadRemoteConfig()!!
        // premiumLog picks which premium screen variant to open
        val activityClass = when (config.premiumLog) {
            0 -> Premium01Activity::class.java
            1 -> Premium02Activity::class.java
            2 -> Premium03Activity::class.java
            // Values outside 0..3, such as 5 or -1, fall to the else branch and open
            // Premium01Activity.
            3 -> Premium04Activity::class.java

            else -> Premium01Activity::class.java
        }
        return Intent(context, activityClass)
    }
}
