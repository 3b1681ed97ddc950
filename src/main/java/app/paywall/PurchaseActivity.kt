package app.paywall

import android.widget.Toast
import app.boost.PurchaseResultHandler
import app.pricing.PriceItem
import app.repository.DailyPriceCallback
import app.repository.RepositoryResultHandler
import app.repository.ResultHandler
import app.ui.BaseActivity
import chatlist.listeners.ErrorLoggingFunction
import com.app.corelog.R
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import prefs.PreferencesStore

/**
 * Base activity for the premium purchase flow via RevenueCat.
 * Responsible for fetching offerings and processing purchases.
 */
abstract class PurchaseActivity : BaseActivity() {

    /**
     * Assigned by the activity component on creation; the success handler writes through it.
     */
    lateinit var prefs: PreferencesStore

    lateinit var packageType: Package

    /**
     * Fetches the current offerings.
     * The list is handed to onFilled once the success callback has filled it.
     */
    fun filterOfferings(features: List<Any?>, onFilled: (ArrayList<PriceItem>) -> Unit) {
        // getOfferingsWith is asynchronous, so the list is read only in onFilled.
        val plans = ArrayList<PriceItem>()
        Purchases.sharedInstance.getOfferingsWith(
            onError = ErrorLoggingFunction(3),
            onSuccess = { DailyPriceCallback(features, this, plans, 1)(it); onFilled(plans) }
        )
    }

    /**
     * Fetches the current offerings to pick the package for the given identifier.
     */
    fun fetchOfferingForPackage(getPackage: String) {
        // Nothing is returned here. The outcome arrives only through these callbacks.
        Purchases.sharedInstance.getOfferingsWith(
            onError = RepositoryResultHandler(this, 8),
            onSuccess = ResultHandler(2, this, getPackage)
        )
    }

    /**
     * Complete the purchase transaction and handle subscription.
     * Called when user confirms the selected subscription package.
     */
    fun purchasePackage(selectedPurchaseId: String) {
        // Without this guard, reading an unassigned lateinit packageType would throw. The user
        // sees a toast instead.
        if (!this::packageType.isInitialized) {
            Toast.makeText(
                this, getString(R.string.subscription_id_not_ready_toast), Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The package is taken from packageType. selectedPurchaseId only reaches the success
        // handler.
        val purchaseParams = PurchaseParams.Builder(this, packageType).build()
        Purchases.sharedInstance.purchaseWith(
            purchaseParams,
            onError = PurchaseResultHandler(this, 1),
            onSuccess = PurchaseSuccessHandler(this, selectedPurchaseId)
        )
    }
}
