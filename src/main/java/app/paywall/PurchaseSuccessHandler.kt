/*
 * Runs after a successful RevenueCat purchase. It marks the user premium in preferences, logs an
 * initiated-checkout app event, builds and sends a purchase analytics event, cancels eight
 * uniquely named notification jobs, removes the stored phone number and finishes the activity. All
 * of these steps run in this order inside one callback invocation, so the activity closes only
 * after the others have been issued.
 */
package app.paywall

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.work.WorkManager
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import app.codec.ReflectiveSocketAdapter
import com.app.corelog.R
import notification.NotificationConfig
import org.json.JSONObject
import analytics.Analytics
import currency.CurrencyCodes

/**
 * Serves as the onSuccess function passed to purchaseWith, holding the activity and the purchase
 * ID chosen by the user.
 */
class PurchaseSuccessHandler(
    private val activity: PurchaseActivity,
    private val purchaseID: String
) : (StoreTransaction?, CustomerInfo) -> Unit {

    /**
     * The transaction and customer info are not read; activity.prefs is lateinit, so it must be
     * assigned before this runs or the first write throws.
     */
    override fun invoke(storeTransaction: StoreTransaction?, customerInfo: CustomerInfo) {
        // Save premium status to SharedPreferences
        activity.prefs.preferences.edit().putBoolean("isUserPremium", true).apply()
        // Each apply updates the in-memory preferences at once and writes to disk asynchronously.
        activity.prefs.preferences.edit().putBoolean("isUserPremiumContinueWhereYouLeftOff", true).apply()

        // Log the checkout event to Facebook
        val params = Bundle()
        val logger = AppEventsLogger.newLogger(activity)
        params.putString("fb_currency", "USD")
        params.putInt("fb_num_items", 1)
        params.putString("fb_content_type", "product")
        params.putString("fb_content_id", "")
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, params)

        // Track the purchase event
        val builder = ReflectiveSocketAdapter(6).apply {
            // The three fields are read back below as the event parameters, the event type and the
            // event name.
            primary = JSONObject()
            tertiary = "Purchase"
            secondary = ""
        }

        // With an empty purchase ID, no description entry is added.
        if (!purchaseID.isEmpty()) {
            builder.putJson(purchaseID, "description")
        }

        builder.putJson(CurrencyCodes.USD, "currency")
        val content = ReflectiveSocketAdapter(5).apply {
            secondary = purchaseID
            tertiary = "App"
            primary = "Purchasing"
        }

        builder.putContents(content)
        // The string being checked is the constant itself, so content_type is added on every call.
        if (!TextUtils.isEmpty("PURCHASE")) {
            builder.putJson("PURCHASE", "content_type")
        }

        val params2 = builder.primary as JSONObject
        val eventType = builder.tertiary as String
        val eventName = builder.secondary as String
        // The safe call skips tracking entirely when no tracker is set.
        Analytics.tracker?.track(eventType, eventName, params2)

        // === Scheduled notifications ===

        val configs = listOf(
            NotificationConfig(1001, activity.getString(R.string.n1_title), activity.getString(R.string.n1_body), 20 * 60_000L), // 20 mins
            NotificationConfig(1002, activity.getString(R.string.n2_title), activity.getString(R.string.n2_body), 30 * 60_000L), // 30 mins
            NotificationConfig(1003, activity.getString(R.string.n3_title), activity.getString(R.string.n3_body), 50 * 60_000L), // 50 mins
            NotificationConfig(1004, activity.getString(R.string.n4_title), activity.getString(R.string.n4_body), 85 * 60_000L), // 85 mins
            NotificationConfig(1005, activity.getString(R.string.n5_title), activity.getString(R.string.n5_body), 155 * 60_000L), // 155 mins
            NotificationConfig(1006, activity.getString(R.string.n6_title), activity.getString(R.string.n6_body), 205 * 60_000L), // 205 mins
            NotificationConfig(1007, activity.getString(R.string.n7_title), activity.getString(R.string.n7_body), 720 * 60_000L), // 720 mins (12 hr)
            NotificationConfig(1008, activity.getString(R.string.n8_title), activity.getString(R.string.n8_body), 1_440 * 60_000L) // 1,440 mins (24 hr)
        )

        // Cancel future scheduled notifications
        configs.forEach { config ->
            WorkManager.getInstance(activity)
                .cancelUniqueWork("scheduled_notification_${config.id}")
        }

        // Clear stored phone number
        val notifPrefs = activity.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE)
        // This runs after the work named scheduled_notification_1001 through
        // scheduled_notification_1008 has been cancelled; only the IDs of the configs are used
        // there, not their delays.
        notifPrefs.edit().remove("phone_number").apply()

        // Finish purchase flow
        activity.finish()
    }
}
