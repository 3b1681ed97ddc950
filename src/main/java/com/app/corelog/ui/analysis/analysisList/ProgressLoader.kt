/*
 * The dialog lives in one process-wide object, so any screen's hideProgress closes a dialog that
 * another screen opened.
 */
package com.app.corelog.ui.analysis.analysisList

import androidx.appcompat.app.AppCompatActivity
import app.dialog.WaitDialog

/**
 * One progress dialog at a time: showProgress opens it over the activity unless one is showing,
 * hideProgress closes it.
 */
object ProgressLoader {
    private var dialog: WaitDialog? = null

    fun showProgress(activity: AppCompatActivity) {
        if (dialog?.isShowing == true) return
        dialog = WaitDialog(activity).also { it.show() }
    }

    fun hideProgress() {
        dialog?.dismiss()
        // Cleared so the next showProgress builds a new dialog for its own activity.
        dialog = null
    }
}
