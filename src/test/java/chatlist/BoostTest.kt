package chatlist

import android.widget.TextView
import app.boost.BoostDialogFragment
import chatlist.ChatListKit.idle
import com.app.corelog.R
import com.revenuecat.purchases.Purchases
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
        val activity = ChatListKit.launch().get()
        idle(1)
        activity.binding.actionButton.performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BoostDialogFragment>().single()
        val button = sheet.binding.boostButton as TextView
        assertEquals("Boost", button.text.toString())
        assertEquals("$ 0,1/" + activity.getString(R.string.day), (sheet.binding.priceView as TextView).text.toString())
        button.performClick()
        idle()
        assertEquals(TimerType.INITIAL, activity.timerManager.state.value.type)
        assertTrue(sheet.isAdded)
        Purchases.sharedInstance.allowNextPurchase()
        button.performClick()
        idle()
        assertEquals(TimerType.BOOST, activity.timerManager.state.value.type)
        assertEquals(TimerStatus.RUNNING, activity.timerManager.state.value.status)
        assertEquals(3600L, activity.timerManager.state.value.remainingTime)
        assertFalse(sheet.isAdded)
    }
}
