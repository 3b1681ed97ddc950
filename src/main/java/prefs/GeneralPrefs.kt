/*
 * Opens the private preferences file that is kept apart from the app's main settings file.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** Settings that outlive a reset of the app's own settings, such as whether the user rated. */
class GeneralPrefs(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("corelog_general", Context.MODE_PRIVATE)
}
