/*
 * Dispatches taps on Premium03Activity controls by a fixed action code: close or offer, two legal
 * links, buy, and two plan switches. A plan switch stores the package id in selectedPackageId,
 * fetches its offering, recolours the screen and rewrites titleText and subtitleText from price
 * and detail fields already held by the activity. The buy action reads selectedPackageId back, so
 * the last plan switch decides the product. Package ids and label texts come from
 * RemoteConfigLoader.loadRemoteConfig().
 */
package app.paywall

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.app.corelog.R
import com.app.corelog.ui.premium.Premium03Activity
import app.remoteconfig.RemoteConfigLoader
import tasks.ViewTask

class Premium03ClickListener(private val activity: Premium03Activity, private val action: Int) : View.OnClickListener {

        /**
         * The tapped view is ignored, and the action fixed at construction alone selects the
         * branch.
         */
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    activity.finishOrShowOffer()
                }

                1 -> {
                    // A failed startActivity is caught and turned into a toast, so the paywall
                    // stays open.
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
                    // Buys the package id already stored in selectedPackageId.
                    activity.fetchOfferingForPackage(activity.selectedPackageId)
                    activity.purchasePackage(activity.selectedPackageId)
                }

                4 -> {
                    // Plan one resets the translation right away, while plan two posts its visual
                    // change as a ViewTask. Both write their label text at once.
                    activity.resetTranslation()
                    activity.applyColorScheme(ColorScheme.COLORLIGHT)
                    activity.selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
                    activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
                    // The title reads "firstPrice (package text)". A null from this
                    // loadRemoteConfig() call would show as "(null)".
                    activity.binding.titleText.setText(
                        "${activity.firstPrice} (${RemoteConfigLoader.loadRemoteConfig()?.packageId1Text})"
                    )
                    // The subtitle is firstDetail, then a slash, then the placeholder_pricing_tail
                    // string, with no spaces added.
                    activity.binding.subtitleText.setText(
                        "${activity.firstDetail}/${activity.getString(R.string.placeholder_pricing_tail)}"
                    )
                }

                else -> {
                    // View.post queues the ViewTask to run on the UI thread after this click has
                    // been handled, so every step below runs before it.
                    activity.binding.progressTwo.post(ViewTask(activity, 6))
                    activity.applyColorScheme(ColorScheme.COLORBLACK)
                    activity.selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                    activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
                    // Mirrors the plan one labels, built from secondPrice, packageId2Text and
                    // secondDetail.
                    activity.binding.titleText.setText(
                        "${activity.secondPrice} (${RemoteConfigLoader.loadRemoteConfig()?.packageId2Text})"
                    )
                    activity.binding.subtitleText.setText(
                        "${activity.secondDetail}/${activity.getString(R.string.placeholder_pricing_tail)}"
                    )
                }
            }
        }
    }
