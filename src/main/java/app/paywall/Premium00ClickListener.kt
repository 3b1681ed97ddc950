/*
 * Routes taps on Premium00Activity controls to a behaviour chosen by the action code fixed at
 * construction. The link actions only start an external viewer. The plan actions write
 * selectedCode on the activity and ask it for the matching offering. The buy action reads
 * selectedCode back, so the last plan tap decides what gets bought. Every plan action reads its
 * package id through RemoteConfigLoader.loadRemoteConfig().
 */
package app.paywall

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.app.corelog.R
import com.app.corelog.ui.premium.Premium00Activity
import app.remoteconfig.RemoteConfigLoader

/**
 * Click handler for one Premium00Activity control. Action 0 closes, 1 opens privacy, 2 opens
 * terms, 3 buys the current selection, 4 picks plan one and anything else picks plan two.
 */
class Premium00ClickListener(private val activity: Premium00Activity, private val action: Int) : View.OnClickListener {

        /**
         * The view argument is ignored and only action picks the branch, so each control needs its
         * own instance with its own code.
         */
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    activity.finish()
                }

                1 -> {
                    // Any exception from startActivity, such as no installed app able to view the
                    // link, is caught here, so the tap shows a short toast and the paywall stays
                    // open instead of crashing.
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://legal.example/privacy")
                            )
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        Toast.makeText(activity, activity.getString(R.string.toast_something_wrong), Toast.LENGTH_SHORT).show()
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
                        Toast.makeText(activity, activity.getString(R.string.toast_something_wrong), Toast.LENGTH_SHORT).show()
                    }
                }

                3 -> {
                    // Buys the existing selection without changing it.
                    activity.fetchOfferingForPackage(activity.selectedCode)
                    activity.purchasePackage(activity.selectedCode)
                }

                4 -> {
                    activity.selectPlan(0)
                    // The !! throws if loadRemoteConfig() returns null. The code is stored before
                    // the offering is fetched for the same package id.
                    activity.selectedCode = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
                    activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
                }

                else -> {
                    // Any code not matched above, including negative codes and codes above 4,
                    // lands here and selects index 1 with packageId2.
                    activity.selectPlan(1)
                    activity.selectedCode = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                    activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
                }
            }
        }
    }
