/*
 * Tests the subscription screens on the offerings that the Purchases library returns in this
 * setup. priceOf reads a package's formatted price through getOfferingsWith and idle; premium00
 * builds the main paywall and drains the looper. A purchase succeeds only after allowNextPurchase.
 * Success sets premium, cancels the queued reminder work and finishes the screen. The close test
 * moves the stored offer start time to decide whether closing the paywall opens the special offer.
 */
package com.app.corelog.ui.premium

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.pricing.PriceItem
import app.remoteconfig.RemoteConfigLoader
import com.app.corelog.R
import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PreferencesStore

/** The subscription screens, on the billing stand-in's offerings. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val config get() = RemoteConfigLoader.loadRemoteConfig()!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The stand-in's price per period for a package id. */
    private fun priceOf(id: String): String {
        // The callback runs only when idle drains the looper; first throws if the default offering
        // has no package with this id.
        var price = ""
        Purchases.sharedInstance.getOfferingsWith({}) { offerings ->
            price = offerings["default"]!!.availablePackages.first { it.identifier == id }.product.price.formatted
        }
        idle()
        return price
    }

    private fun premium00() = Robolectric.buildActivity(Premium00Activity::class.java).setup().get().also { idle() }

    @Test
    fun showsPricesAndBuysOnlyWhenTheStoreCompletes() {
        val work = WorkManager.getInstance(app)
        // A one-hour delay keeps the reminder queued and unrun, so its state can change only by
        // being cancelled.
        val reminder = OneTimeWorkRequest.Builder(IdleWorker::class.java).setInitialDelay(1, TimeUnit.HOURS).build()
        // result.get waits until the enqueue is applied, before the paywall is built.
        work.enqueueUniqueWork("scheduled_notification_1001", ExistingWorkPolicy.REPLACE, reminder).result.get()
        val activity = premium00()
        // Each plan row reads the price, "/ " and then the plan text from the config.
        assertEquals("${priceOf(config.packageId1)}/ ${config.packageId1Text}", activity.binding.titleText.text.toString())
        assertEquals("${priceOf(config.packageId2)}/ ${config.packageId2Text}", activity.binding.subtitleText.text.toString())

        activity.binding.actionButton.performClick()
        idle()
        assertEquals(app.getString(R.string.purchase_error_message), ShadowToast.getTextOfLatestToast())
        assertFalse(PreferencesStore(app).isPremium())
        assertFalse(activity.isFinishing)

        // Lets only the next purchase through.
        Purchases.sharedInstance.allowNextPurchase()
        activity.binding.actionButton.performClick()
        idle()
        assertTrue(PreferencesStore(app).isPremium())
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("scheduled_notification_1001").get().single().state)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun selectingAPlanMovesTheHighlight() {
        val activity = premium00()
        activity.binding.cardSecondary.performClick()
        // Selection shows only in the card backgrounds: the chosen card gets state_active, the
        // other turns transparent, and selectedCode follows the choice.
        assertEquals(app.getColor(R.color.state_active), activity.binding.cardSecondary.cardBackgroundColor.defaultColor)
        assertEquals(Color.TRANSPARENT, activity.binding.cardPrimary.cardBackgroundColor.defaultColor)
        assertEquals(config.packageId2, activity.selectedCode)
        activity.binding.cardPrimary.performClick()
        assertEquals(app.getColor(R.color.state_active), activity.binding.cardPrimary.cardBackgroundColor.defaultColor)
        assertEquals(config.packageId1, activity.selectedCode)
    }

    /** Needs special_log 1 in the shipped config. */
    @Test
    fun closeOpensTheOfferInsideItsWindowAndFinishesOutsideIt() {
        // Sets or clears offer_start_time, builds whichever paywall createPremiumIntent picks,
        // presses back and returns the class that closing started, or null.
        fun close(offerStart: Long?): String? {
            val offer = app.getSharedPreferences("special_offer", Context.MODE_PRIVATE).edit()
            (if (offerStart == null) offer.remove("offer_start_time") else offer.putLong("offer_start_time", offerStart)).commit()
            val intent = RemoteConfigLoader.createPremiumIntent(app)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get() as ComponentActivity
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
            return shadowOf(activity).nextStartedActivity?.component?.className
        }
        val now = System.currentTimeMillis()
        // No start time, or a start 9 minutes ago, opens the offer; at 11 minutes the window is
        // over and closing only finishes.
        assertEquals(SpecialOfferActivity::class.java.name, close(null))
        assertEquals(SpecialOfferActivity::class.java.name, close(now - 9 * 60_000L))
        assertNull(close(now - 11 * 60_000L))
    }

    @Test
    fun eachRequestedPackageGetsItsPriceAndPerDayPrice() {
        var items: List<PriceItem>? = null
        // "none" matches no package, so it gets "Empty Price" for both prices; the callback runs
        // on idle.
        premium00().filterOfferings(listOf("corelog_weekly", "none")) { items = it }
        idle()
        // The stand-in sells corelog_weekly at $4.99: 4.99 / 30 cut to two decimals is 0.16
        assertEquals(listOf(PriceItem("corelog_weekly", "$4.99", "$0.16"), PriceItem("none", "Empty Price", "Empty Price")), items)
    }
}

/** A reminder's stand-in work: never runs within a test. */
class IdleWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork() = Result.success()
}
