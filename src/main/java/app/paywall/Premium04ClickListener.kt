/*
 * Handles taps on Premium04Activity controls by a fixed action code: close or offer, two legal
 * links, buy, and two plan switches. A plan switch stores the package id in selectedPlan, applies
 * a theme, fetches the offering and rewrites labelTwo and labelThree from the activity's plan
 * title and price fields. The buy action reads selectedPlan back. For plan two, the footer motion
 * is posted as a Premium04GradientRunnable, which slides the footer out by its own width.
 */
package app.paywall

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.app.corelog.R
import com.app.corelog.ui.premium.Premium04Activity
import app.remoteconfig.RemoteConfigLoader

class Premium04ClickListener(private val activity: Premium04Activity, private val action: Int) :
    View.OnClickListener {

    /**
     * The view is unused, and only the action code picks the branch.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finishOrShowOffer()
            }

            1 -> {
                // A failing startActivity is caught and shown as a short toast.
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
                // Buys the plan id already stored in selectedPlan.
                activity.fetchOfferingForPackage(activity.selectedPlan)
                activity.purchasePackage(activity.selectedPlan)
            }

            4 -> {
                // slideBackToStart runs at once. In the other plan branch the footer slide is
                // posted, so it runs only after that whole branch finishes.
                activity.slideBackToStart()
                activity.selectedPlan = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
                activity.applyTheme(ColorScheme.COLORLIGHT)
                activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
                // The label reads as title, space, then the package text in parentheses. For
                // example, a firstPlanTitle of "Yearly" with a packageId1Text of "Best value"
                // gives "Yearly (Best value)".
                activity.binding.labelTwo.setText(
                    "${activity.firstPlanTitle} (${RemoteConfigLoader.loadRemoteConfig()?.packageId1Text})"
                )
                activity.binding.labelThree.setText(
                    "${activity.firstPlanPrice}/${activity.getString(R.string.placeholder_pricing_tail)}"
                )
            }

            else -> {
                // Action code 1 sends Premium04GradientRunnable into its non-zero branch. That
                // branch animates footerView's translationX to the footer's own width over 250 ms,
                // reading the width when the runnable runs.
                activity.binding.footerView.post(Premium04GradientRunnable(activity, 1))
                activity.applyTheme(ColorScheme.COLORBLACK)
                activity.selectedPlan = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
                activity.binding.labelTwo.setText(
                    "${activity.secondPlanTitle} (${RemoteConfigLoader.loadRemoteConfig()?.packageId2Text})"
                )
                activity.binding.labelThree.setText(
                    "${activity.secondPlanPrice}/${activity.getString(R.string.placeholder_pricing_tail)}"
                )
            }
        }
    }
}
