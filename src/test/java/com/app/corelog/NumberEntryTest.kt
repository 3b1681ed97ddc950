/*
 * Follows the path to a stored number: the onboarding pages, validation and storage on the number
 * entry screen, and the country picker's search and its result handed back to number entry. Each
 * test builds its activities directly, so state passes only through the preferences and the
 * picker's result intent.
 */
package com.app.corelog

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.corelog.ui.countryCode.CountryCodeActivity
import com.app.corelog.ui.onBoarding.OnBoardingActivity
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import com.app.corelog.ui.userMode.enterNumber.EnterNumberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PreferencesStore

/** Onboarding, entering my own number, picking a country. */
@RunWith(RobolectricTestRunner::class)
class NumberEntryTest {

    @Test
    fun onboardingPagesThroughToNumberEntryOnce() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.tvTitle)
        assertEquals(activity.getString(R.string.enter_number_title_1), title.text)
        // Each Continue moves the title on a page; the third click leaves onboarding.
        activity.findViewById<TextView>(R.id.btnContinue).performClick()
        assertEquals(activity.getString(R.string.enter_number_title_2), title.text)
        activity.findViewById<TextView>(R.id.btnContinue).performClick()
        activity.findViewById<TextView>(R.id.btnContinue).performClick()
        assertEquals(EnterNumberActivity::class.java.name, nextStarted()?.component?.className)
        // Checked after the third click, so the flag is written by leaving onboarding.
        assertTrue(PreferencesStore(activity).preferences.getBoolean("isOnboardingFinish", false))
    }

    @Test
    fun numberEntryRefusesAnInvalidNumberAndStoresAValidOne() {
        val activity = Robolectric.buildActivity(EnterNumberActivity::class.java).setup().get()
        activity.binding.phoneInput.setText("123")
        activity.binding.continueBtn.performClick()
        assertEquals(activity.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast())
        // 500 ms of clock with nothing started shows the rejected number goes nowhere.
        assertNull(nextStarted(500))

        // Spaces and no dial code are accepted; the stored value below gets the +1 prefix and
        // loses the spaces.
        activity.binding.phoneInput.setText("201 555 0123")
        activity.binding.continueBtn.performClick()
        assertEquals(BeingAnalyzedBlackActivity::class.java.name, nextStarted()?.component?.className)
        assertEquals("+12015550123", activity.prefs.preferences.getString("getUserNumber", ""))
    }

    @Test
    fun pickerSearchesAndReturnsTheCountryToNumberEntry() {
        val picker = Robolectric.buildActivity(CountryCodeActivity::class.java).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.rvCountry)
        // Countries that share a dial code (+1, +44, +7) still get their own stable ids
        val ids = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemId(it) }
        assertEquals(ids.size, ids.toSet().size)
        picker.findViewById<TextView>(R.id.etSearch).text = "germ"
        // "germ" narrows the list to one row.
        assertEquals(1, list.adapter!!.itemCount)
        // A measure and a layout into a 1000 by 1000 box create the view holder for position 0, so
        // its row can be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(picker.isFinishing)

        val entry = Robolectric.buildActivity(EnterNumberActivity::class.java).setup().get()
        entry.binding.countryPickerContainer.performClick()
        // Taken from the entry's queue of startActivityForResult calls, so the same request goes
        // back with the result.
        val request: Intent = shadowOf(entry).nextStartedActivityForResult.intent
        assertEquals(CountryCodeActivity::class.java.name, request.component?.className)
        // The picker's result intent is delivered with RESULT_CANCELED, and the check below still
        // expects +49.
        shadowOf(entry).receiveResult(request, Activity.RESULT_CANCELED, shadowOf(picker).resultIntent)
        assertEquals("+49", entry.binding.dialCode.text.toString())
    }
}
