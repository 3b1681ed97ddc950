/*
 * Sends a paywall's system back press to that screen's own close handling, picking the handler by
 * kind and casting the activity to match.
 */
package paywall

import androidx.activity.OnBackPressedCallback
import app.paywall.PurchaseActivity
import com.app.corelog.ui.premium.Premium01Activity
import com.app.corelog.ui.premium.Premium02Activity
import com.app.corelog.ui.premium.Premium03Activity
import com.app.corelog.ui.premium.Premium04Activity

/**
 * Back on a paywall takes the same path as its close icon. Kind 0 is Premium01, 1 Premium02,
 * 2 Premium03 and any other Premium04.
 */
class PaywallBackCallback(private val activity: PurchaseActivity, private val kind: Int) :
    OnBackPressedCallback(true) {

    /**
     * The callback is enabled from construction, so it takes every back press while it is
     * registered. The activity must be of the class its kind names, or the cast throws
     * ClassCastException.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> (activity as Premium01Activity).finishOrShowOffer()
            1 -> (activity as Premium02Activity).handleBackNavigation()
            2 -> (activity as Premium03Activity).finishOrShowOffer()
            else -> (activity as Premium04Activity).finishOrShowOffer()
        }
    }
}
