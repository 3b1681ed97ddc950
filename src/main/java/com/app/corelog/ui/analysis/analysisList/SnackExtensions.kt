/*
 * An extension on String, so any text can be shown as a long-duration message anchored to the
 * activity's content view.
 */
package com.app.corelog.ui.analysis.analysisList

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/**
 * Shows this text in a snackbar at the bottom of the activity's content.
 */
fun String.showSnack(activity: Activity) {
    Snackbar.make(activity.findViewById(android.R.id.content), this, Snackbar.LENGTH_LONG).show()
}
