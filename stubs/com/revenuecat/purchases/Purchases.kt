// Stand-in for RevenueCat's Purchases: answers unpaid from its own product list; purchases fail unless a test allows one.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption

class Purchases private constructor(private val application: Context) {

    private val main = Handler(Looper.getMainLooper())
    private val active = LinkedHashSet<String>()
    private var nextPurchaseAllowed = false

    // The stand-in's product list: the two plans and the special offer renew, the boost is bought once
    private val offering = Offering(
        "default",
        listOf(
            product("corelog_weekly", "$4.99", 4_990_000, renews = true),
            product("corelog_monthly", "$14.99", 14_990_000, renews = true),
            product("corelog_boost", "$2.99", 2_990_000, renews = false),
            product("corelog_special", "$7.99", 7_990_000, renews = true)
        )
    )

    private fun product(id: String, formatted: String, micros: Long, renews: Boolean): Package {
        val price = Price(formatted, micros, "USD")
        return Package(id, StoreProduct(id, price, if (renews) SubscriptionOption(listOf(PricingPhase(price))) else null))
    }

    private fun customerInfo() = CustomerInfo(synchronized(active) { active.toSet() })

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        val info = customerInfo()
        main.post { callback.onReceived(info) }
    }

    /**
     * Here this returns only purchases made through this instance, as getCustomerInfo does,
     * whereas RevenueCat restores them from the store account.
     */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) = getCustomerInfo(callback)

    /** For tests only: the next purchase completes instead of failing. */
    fun allowNextPurchase() {
        nextPurchaseAllowed = true
    }

    internal fun offerings(onSuccess: (Offerings) -> Unit) {
        main.post { onSuccess(Offerings(offering, mapOf(offering.identifier to offering))) }
    }

    internal fun purchase(params: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit, onSuccess: (StoreTransaction?, CustomerInfo) -> Unit) {
        val product = params.packageToPurchase.product
        if (!nextPurchaseAllowed) {
            main.post { onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No store is reachable"), false) }
            return
        }
        nextPurchaseAllowed = false
        if (product.defaultOption != null) synchronized(active) { active.add(product.id) }
        val info = customerInfo()
        main.post { onSuccess(StoreTransaction(listOf(product.id)), info) }
    }

    companion object {
        @Volatile
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")

        /** Sets up the shared instance of [context]'s application; a new application (a new process) gets a new one. */
        @JvmStatic
        fun configure(context: Context): Purchases = synchronized(this) {
            val application = context.applicationContext ?: context
            // Configuring again with the same application keeps the instance and its purchases
            // here, whereas RevenueCat's configure builds a new one.
            instance?.takeIf { it.application === application } ?: Purchases(application).also { instance = it }
        }
    }
}

/**
 * onError is ignored here, so offerings always arrive, whereas RevenueCat reports store and
 * network failures through it.
 */
fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) = offerings(onSuccess)

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
) = purchase(purchaseParams, onError, onSuccess)
