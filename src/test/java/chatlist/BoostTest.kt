/*
 * Follows the boost sheet on the premium chat list through opening, a screen rebuild, a price
 * update and two purchase attempts. It checks the price shown per day, and that only a completed
 * purchase switches the timer to a running boost.
 */
package chatlist

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.boost.BoostDialogFragment
import app.repository.ResultHandler
import chatlist.ChatListKit.idle
import com.app.corelog.R
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timer.TimerStatus
import timer.TimerType

@RunWith(RobolectricTestRunner::class)
class BoostTest {

    @Test
    fun boostSheetShowsThePriceFailsUnpaidAndStartsTheBoostOncePaid() {
        ChatListKit.setUp(premium = true)
        val controller = ChatListKit.launch()
        idle(1)
        fun sheetOf(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filterIsInstance<BoostDialogFragment>().single()
        controller.get().binding.actionButton.performClick()
        // Commits the sheet's transaction now, so the sheet can be found among the fragments.
        controller.get().supportFragmentManager.executePendingTransactions()
        // A tap before the offerings have arrived does nothing
        (sheetOf(controller.get()).binding.boostButton as TextView).performClick()
        idle()
        // The sheet comes back when the screen is made again, e.g. on rotation
        val activity = controller.recreate().get()
        val sheet = sheetOf(activity)
        val button = sheet.binding.boostButton as TextView
        // The button text is the boost_button value from the remote data.
        assertEquals("Boost", button.text.toString())
        assertEquals("$ 0,1/" + activity.getString(R.string.day), (sheet.binding.priceView as TextView).text.toString())
        // A comma that groups thousands is no decimal mark: 12,000 a month is 400 a day
        val price = Package("corelog_boost", StoreProduct("corelog_boost", Price("$12,000", 12_000_000_000, "USD"), null))
        // Feeds offerings straight into the sheet's result handler, with one package under the
        // boost id.
        ResultHandler(1, sheet, "corelog_boost")(Offerings(null, mapOf("default" to Offering("default", listOf(price)))))
        // 12,000 divided by 30 days gives the 400 shown.
        assertEquals("$ 400/" + activity.getString(R.string.day), (sheet.binding.priceView as TextView).text.toString())
        // No purchase has been allowed yet, so this attempt fails: the timer keeps its initial
        // phase and the sheet stays open.
        button.performClick()
        idle()
        assertEquals(TimerType.INITIAL, activity.timerManager.state.value.type)
        assertTrue(sheet.isAdded)
        Purchases.sharedInstance.allowNextPurchase()
        button.performClick()
        idle()
        // Once paid, the boost runs for 3600 seconds with the remote boost_time set to 1, and the
        // sheet closes.
        assertEquals(TimerType.BOOST, activity.timerManager.state.value.type)
        assertEquals(TimerStatus.RUNNING, activity.timerManager.state.value.status)
        assertEquals(3600L, activity.timerManager.state.value.remainingTime)
        assertFalse(sheet.isAdded)
    }
}
