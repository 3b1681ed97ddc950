/*
 * Wraps the app's main private preferences file. The premium flag reads as false and the user id
 * reads as an empty string until something writes them.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own settings: onboarding, the stored number, the premium flags and the user's
 * document id ("auth").
 */
class PreferencesStore(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("corelog_preferences", Context.MODE_PRIVATE)

    fun isPremium(): Boolean = preferences.getBoolean("isUserPremium", false)

    /** Id of this device's user document, empty until the login lookup stores it. */
    val token: String
        get() = preferences.getString("auth", "") ?: ""
}
