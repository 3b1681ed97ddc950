/*
 * Base activity that creates a WaitDialog in onCreate. prefs is lateinit and must be assigned
 * before any read.
 */
package app.ui

import android.os.Bundle
import app.dialog.WaitDialog
import prefs.PreferencesStore

abstract class BaseDialogActivity : BaseActivity() {

    lateinit var dialog: WaitDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = WaitDialog(this)
    }

    lateinit var prefs: PreferencesStore
}
