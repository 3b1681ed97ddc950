/*
 * Maps each tap on a Premium01Activity control to an action code given at construction. Closing
 * goes through finishOrShowOffer, and the two legal links open an external viewer. The two card
 * actions store a package id in selectedPackageId and fetch its offering. The buy action only
 * reads selectedPackageId, so it buys whichever card was tapped last, or whatever value the
 * activity held before any card tap.
 */
package app.paywall

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.app.corelog.R
import com.app.corelog.ui.premium.Premium01Activity
import app.remoteconfig.RemoteConfigLoader

/**
 * Click handler for one Premium01Activity control. Action 0 closes or shows an offer, 1 opens
 * privacy, 2 opens terms, 3 buys, 4 selects card 0 and anything else selects card 1.
 */
class Premium01ClickListener(private val activity: Premium01Activity, private val action: Int) :
    View.OnClickListener {

    /**
     * The clicked view is not used, so two controls sharing one instance would behave identically.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finishOrShowOffer()
            }

            1 -> {
                // A failure from startActivity is caught, so a missing browser leaves the paywall
                // open and shows a toast instead.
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

            3 -> {
                // Buys the product already selected.
                activity.fetchOfferingForPackage(activity.selectedPackageId)
                activity.purchasePackage(activity.selectedPackageId)
            }

            4 -> {
                // Card 0 is paired with packageId1 here and card 1 with packageId2 below. Changing
                // one side of a pairing without the other would highlight one card while another
                // product is bought.
                activity.selectCard(0)
                activity.selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
                val packageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
                activity.fetchOfferingForPackage(packageId)
            }

            else -> {
                // Reached for every code other than 0 to 4.
                activity.selectCard(1)
                activity.selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                val packageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                activity.fetchOfferingForPackage(packageId)
            }
        }
    }
}
