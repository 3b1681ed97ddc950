/*
 * Handles purchase outcomes for two owners, chosen by mode. Mode 0 receives a completed boost
 * purchase from BoostDialogFragment. It reports the purchase to Facebook app events and to the
 * EventTracking client, starts the boost timer on the hosting UserChatListBlackActivity and
 * dismisses the sheet. Any other mode receives a PurchasesError and a cancellation flag for
 * PurchaseActivity and shows a toast. p1, p2 and owner are cast per mode, so a handler built with
 * the wrong owner or mode fails with a ClassCastException.
 */
package app.boost

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import app.codec.ReflectiveSocketAdapter
import app.paywall.PurchaseActivity
import app.remoteconfig.RemoteConfigLoader
import com.app.corelog.R
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import com.facebook.appevents.AppEventsLogger
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import currency.Currency
import org.json.JSONObject
import timer.TimerType
import tracking.EventTracking

class PurchaseResultHandler(
    val owner: Any,
    val mode: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                // In mode 0, p1 is the store transaction and p2 is not read.
                val storeTransaction = p1 as StoreTransaction?
                val bundle = Bundle()
                val boostDialogFragment = owner as BoostDialogFragment
                val logger = AppEventsLogger.newLogger(boostDialogFragment.requireContext())
                bundle.putString("fb_currency", "USD")
                bundle.putInt("fb_num_items", 1)
                bundle.putString("fb_content_type", "product")
                bundle.putString("fb_content_id", "")
                // The checkout event always reports USD, one item and an empty content id.
                logger.logEvent("fb_mobile_initiated_checkout", bundle)

                // Purchase event for the tracking client
                val tcpSocketAdapter = ReflectiveSocketAdapter(6)
                // primary, secondary and tertiary are read back below and passed to trackEvent,
                // with secondary as the event name and primary as the JSON body.
                tcpSocketAdapter.primary = JSONObject()
                tcpSocketAdapter.secondary = "Purchase"
                tcpSocketAdapter.tertiary = ""

                val remote = RemoteConfigLoader.loadRemoteConfig()
                val boostId = remote?.boostId
                // TextUtils.isEmpty is true for null, so a missing config or an empty boost id
                // leaves out the description.
                if (!TextUtils.isEmpty(boostId)) {
                    tcpSocketAdapter.putJson(boostId, "description")
                }
                tcpSocketAdapter.putJson(Currency.USD, "currency")

                val contentId = RemoteConfigLoader.loadRemoteConfig()?.boostId
                // A second adapter built from the boost id, "App" and "Purchasing" is attached to
                // the event through putContents.
                val contentsReceiver = ReflectiveSocketAdapter(5)
                contentsReceiver.secondary = contentId
                contentsReceiver.tertiary = "App"
                contentsReceiver.primary = "Purchasing"

                tcpSocketAdapter.putContents(contentsReceiver)
                val contentType = "PURCHASE"
                if (!TextUtils.isEmpty(contentType)) {
                    tcpSocketAdapter.putJson(contentType, "content_type")
                }
                val primary = tcpSocketAdapter.primary as JSONObject
                val secondary = tcpSocketAdapter.secondary as String
                val tertiary = tcpSocketAdapter.tertiary as String

                val client = EventTracking.client
                // With no tracking client set up, the event is dropped silently and the purchase
                // flow continues.
                if (client != null) {
                    client.trackEvent(secondary, tertiary, primary)
                }

                storeTransaction!!.skus.first()

                val timerManager = (boostDialogFragment.boostListener as UserChatListBlackActivity).timerManager
                // The boost timer starts only from the INITIAL timer type, and a timer of any
                // other type is left as it is.
                if (timerManager.state.value.type == TimerType.INITIAL) {
                    timerManager.startTimer(TimerType.BOOST, null)
                }
                boostDialogFragment.dismiss()
            }
            else -> {
                val purchasesError = p1 as PurchasesError
                val userCancelled = p2 as Boolean
                val purchaseActivity = owner as PurchaseActivity
                // A cancellation only shows a short toast, while other errors are
                // also logged.
                if (userCancelled) {
                    Toast.makeText(purchaseActivity, purchaseActivity.getString(
                            R.string.purchase_canceled_message
                    ), Toast.LENGTH_SHORT).show()
                } else {
                    Log.e("PremiumHelperActivity",
                            "An error occurred during the purchase process: " + purchasesError.code)
                    Toast.makeText(purchaseActivity, purchaseActivity.getString(
                            R.string.purchase_error_message
                    ), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
