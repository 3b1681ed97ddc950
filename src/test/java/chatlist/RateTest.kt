/*
 * Tests the rate dialog that comes before the paywall when the remote star value is set. Later
 * closes the dialog, and continue either asks for the in-app review or opens the store page,
 * depending on that value. Once the user has rated, the paywall action goes straight to the
 * paywall.
 */
package chatlist

import android.view.View
import app.dialog.BlackListDialog
import app.dialog.RateDialog
import chatlist.listeners.ChatListBlackAction
import com.app.corelog.R
import com.app.corelog.ui.premium.Premium01Activity
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateTest {

    /**
     * Starts the screen without premium and with the given star value, then taps continue on the
     * first dialog, which brings up the rate dialog instead of the paywall.
     */
    private fun openRate(star: Int): Pair<UserChatListBlackActivity, RateDialog> {
        ChatListKit.setUp(premium = false, data = ChatListKit.data(star = star))
        val activity = ChatListKit.launch().get()
        (ShadowDialog.getLatestDialog() as BlackListDialog).findViewById<View>(R.id.btnContinue).performClick()
        return activity to ShadowDialog.getLatestDialog() as RateDialog
    }

    /**
     * Checks that the dialog is closed and isStar is stored in the general prefs. It then checks
     * that the next paywall action opens Premium01 with no rate dialog in between.
     */
    private fun assertRatedAndNotOfferedAgain(activity: UserChatListBlackActivity, rate: RateDialog) {
        assertFalse(rate.isShowing)
        assertTrue(activity.generalPrefs.prefs.getBoolean("isStar", false))
        ChatListBlackAction(activity, 0).invoke()
        assertEquals(Premium01Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterAndStarOneRateAskForTheInAppReview() {
        val (activity, later) = openRate(star = 1)
        later.findViewById<View>(R.id.tvLater).performClick()
        assertFalse(later.isShowing)
        // A fresh rate dialog, shown directly, for the continue path after later was tapped.
        val rate = RateDialog(activity, activity, activity.generalPrefs).apply { show() }
        rate.findViewById<View>(R.id.btnContinue).performClick()
        // With star 1, continue starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertRatedAndNotOfferedAgain(activity, rate)
    }

    @Test
    fun starTwoRateOpensTheStorePage() {
        val (activity, rate) = openRate(star = 2)
        rate.findViewById<View>(R.id.btnContinue).performClick()
        // With star 2, continue starts an intent for the app's store page.
        assertEquals("market://details?id=com.app.corelog", shadowOf(activity).nextStartedActivity.dataString)
        assertRatedAndNotOfferedAgain(activity, rate)
    }
}
