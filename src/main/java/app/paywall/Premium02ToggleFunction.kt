/*
 * Callback that takes a selected position on the Premium02Activity plan picker and applies that
 * plan's background, colour scheme and package id. It mirrors the plan branches of
 * Premium02ClickListener, so the same plan looks the same however it is chosen.
 */
package app.paywall

import com.app.corelog.ui.premium.Premium02Activity
import app.remoteconfig.RemoteConfigLoader

class Premium02ToggleFunction(private val activity: Premium02Activity) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        // Only positions 0 and 1 are handled, and any other position changes nothing.
        when (position) {
            0 -> {
                activity.animateBackgroundToStart()
                activity.applyColorScheme(ColorScheme.COLORLIGHT)
                // Here the price is refreshed before the selectedPackageId is set.
                activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
                activity.selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
            }

            1 -> {
                activity.postBackgroundUpdate()
                activity.applyColorScheme(ColorScheme.COLORBLACK)
                activity.selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                activity.fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
            }
        }
    }
}
