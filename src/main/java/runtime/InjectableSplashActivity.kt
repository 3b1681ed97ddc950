/*
 * Passes kind to BaseActivity and exposes the injected store through a getter, which throws if
 * read before injection.
 */
package runtime

import app.ui.BaseActivity
import prefs.PreferencesStore

/** Hilt base of SplashActivity; its store is injected before onCreate. */
abstract class InjectableSplashActivity(kind: Int) : BaseActivity(kind) {

    lateinit var preferencesStore: PreferencesStore

    fun getAppPreferences(): PreferencesStore = preferencesStore
}
