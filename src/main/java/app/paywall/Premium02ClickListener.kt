/*
 * Handles taps on Premium02Activity, whose plan picker is a RecyclerView in binding.actionView.
 * Action 3 and the fallback each switch to one of two plans. They scroll the list to that plan's
 * position, change the background and colour scheme, store the plan's package id in
 * selectedPackageId and fetch its offering. None of the branches starts a purchase, and back
 * navigation goes through handleBackNavigation.
 */
package app.paywall

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.app.corelog.R
import com.app.corelog.ui.premium.Premium02Activity
import app.remoteconfig.RemoteConfigLoader

class Premium02ClickListener(private val activity: Premium02Activity, private val action: Int) :
    View.OnClickListener {

    /**
     * The view is ignored, and only the action fixed at construction picks the branch.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.handleBackNavigation()
            }

            1 -> {
                // Errors from startActivity are caught and reported with a short toast instead of
                // being propagated.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://legal.example/privacy")
                        )
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.toast_something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://legal.example/terms")
                        )
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.toast_something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Position 0 goes with animateBackgroundToStart, COLORLIGHT and packageId1, the same
            // set that Premium02ToggleFunction applies for position 0. Both must change together
            // to keep tap and swipe selection consistent.
            3 -> {
                (activity.binding.actionView as RecyclerView).smoothScrollToPosition(0)
                activity.animateBackgroundToStart()
                activity.applyColorScheme(ColorScheme.COLORLIGHT)
                // The selectedPackageId is set before the offering is fetched, the reverse of ToggleFunction position 0.
                activity.selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
                activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
            }

            else -> {
                (activity.binding.actionView as RecyclerView).smoothScrollToPosition(1)
                // Reached for any code other than 0 to 3. It mirrors the branch above with
                // position 1, postBackgroundUpdate, COLORBLACK and packageId2.
                activity.postBackgroundUpdate()
                activity.applyColorScheme(ColorScheme.COLORBLACK)
                activity.selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
            }
        }
    }
}
