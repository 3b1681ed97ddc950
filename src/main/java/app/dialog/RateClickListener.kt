/*
 * Handles clicks on both RateDialog buttons, with mode choosing what happens. Every mode dismisses
 * the dialog and records "isStar" as true in the shared preferences. Any mode other than 0 then
 * reads the remote config. A star value of 1 starts the in-app review flow, 2 opens the store
 * listing, and any other value does nothing more.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import app.remoteconfig.RemoteConfigLoader
import callbacks.ReviewCompleteListener
import com.google.android.play.core.review.ReviewManagerFactory

class RateClickListener(private val dialog: RateDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                // apply writes asynchronously, so the flag is set in memory at once and saved to
                // disk later.
                dialog.callback.prefs.edit().putBoolean("isStar", true).apply()
            }

            else -> {
                dialog.dismiss()
                dialog.callback.prefs.edit().putBoolean("isStar", true).apply()
                val remoteConfig = RemoteConfigLoader.loadRemoteConfig()!!
                if (remoteConfig.star == 1) {
                    val manager = ReviewManagerFactory.create(dialog.context)
                    val request = manager.requestReviewFlow()
                    // The result of the request goes to ReviewCompleteListener along with the
                    // manager and the dialog.
                    request.addOnCompleteListener(ReviewCompleteListener(13, manager, dialog))
                } else {
                    val remoteConfig1 = RemoteConfigLoader.loadRemoteConfig()!!
                    if (remoteConfig1.star == 2) {
                        val appPackageName = dialog.context.packageName
                        // The market: scheme needs an app that can handle it. Without one,
                        // startActivity throws, and the catch opens the web listing instead.
                        try {
                            dialog.context.startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("market://details?id=$appPackageName")
                                )
                            )
                        } catch (e: Exception) {
                            dialog.context.startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
