/*
 * Robolectric tests that drive SpecialOfferActivity on the paused main looper, moving its clock
 * forward with idleFor instead of waiting. They check the price label built from the remote-config
 * package, the minutes:seconds countdown split across labelTwo and labelFour, the finish at ten
 * minutes and the scrolling ticker. They also check that offer_start_time in the special_offer
 * preferences is kept once written, so the window counts from the first open.
 */
package com.app.corelog.ui.premium

import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remoteconfig.RemoteConfigLoader
import com.app.corelog.R
import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The special offer's price and its ten-minute window. */
@RunWith(RobolectricTestRunner::class)
class SpecialOfferTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * offer_start_time holds the window's start in epoch milliseconds; the asserts read -1 when it
     * is absent.
     */
    private val offer get() = app.getSharedPreferences("special_offer", Context.MODE_PRIVATE)
    /**
     * idleFor moves the looper's clock forward and runs every message due in that span, so a
     * ten-minute countdown passes at once.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Idling after setup runs what the activity posted while starting, before any view is read.
     */
    private fun open() = Robolectric.buildActivity(SpecialOfferActivity::class.java).setup().get().also { looper.idle() }

    @Test
    fun showsItsPriceAndClosesWhenTheWindowEnds() {
        val id = RemoteConfigLoader.loadRemoteConfig()!!.specialId
        var price = ""
        // If this callback has not run by the time the label is checked, price stays empty and
        // only the slash and the month string are expected.
        Purchases.sharedInstance.getOfferingsWith({}) { offerings ->
            price = offerings["default"]!!.availablePackages.first { it.identifier == id }.product.price.formatted
        }
        val activity = open()
        assertEquals("$price/${app.getString(R.string.month)}", activity.binding.labelThree.text.toString())
        assertTrue(offer.getLong("offer_start_time", -1L) > 0)

        // Nine of ten minutes gone leaves 01:00: the minutes are in labelTwo and the seconds in
        // labelFour.
        looper.idleFor(Duration.ofMinutes(9))
        assertEquals("01:00", "${activity.binding.labelTwo.text}:${activity.binding.labelFour.text}")
        assertFalse(activity.isFinishing)
        // At exactly ten minutes the countdown shows 00:00 and the activity finishes.
        looper.idleFor(Duration.ofMinutes(1))
        assertEquals("00:00", "${activity.binding.labelTwo.text}:${activity.binding.labelFour.text}")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTickerMovesOn() {
        val ticker = (open().binding.contentGroup as RecyclerView).layoutManager as LinearLayoutManager
        // Five seconds lets the ticker lay out and start; its first visible item must then move
        // forward within 30 s.
        looper.idleFor(Duration.ofSeconds(5))
        val first = ticker.findFirstVisibleItemPosition()
        looper.idleFor(Duration.ofSeconds(30))
        assertTrue(ticker.findFirstVisibleItemPosition() > first)
    }

    @Test
    fun theWindowCountsFromTheFirstOpen() {
        // Seeded before opening: the window started nine minutes ago, so one minute remains.
        val start = System.currentTimeMillis() - 9 * 60_000L
        offer.edit().putLong("offer_start_time", start).commit()
        val activity = open()
        // Opening must keep the stored start rather than restart the window.
        assertEquals(start, offer.getLong("offer_start_time", -1L))
        assertFalse(activity.isFinishing)
        // 61 s takes the elapsed time to 601 s, one second past the 600 s limit.
        looper.idleFor(Duration.ofSeconds(61))
        assertTrue(activity.isFinishing)

        // Eleven minutes ago is already past the window, so the activity finishes as soon as it
        // opens.
        offer.edit().putLong("offer_start_time", System.currentTimeMillis() - 11 * 60_000L).commit()
        assertTrue(open().isFinishing)
    }
}
