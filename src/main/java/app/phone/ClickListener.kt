/*
 * Handles clicks in the number entry screen. Mode zero opens the country code picker through the
 * selector's launcher. Any other mode validates the typed number, saves it to preferences and
 * moves on to the analyzing screen, closing this one.
 */
package app.phone

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.app.corelog.R
import com.app.corelog.ui.countryCode.CountryCodeActivity
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import com.app.corelog.ui.userMode.enterNumber.EnterNumberActivity

class ClickListener(
    private val activity: EnterNumberActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (mode == 0) {
            // Open the country code picker
            val countrySelector = activity.countrySelector
            val intent = Intent(countrySelector.activity, CountryCodeActivity::class.java)
            countrySelector.launcher.launch(intent)
            return
        }

        val phone = activity.binding.phoneInput.text.toString().trim()
        val code = activity.binding.dialCode.text.toString().trim()

        // Validation uses the selected country's code, or null when nothing is selected. A failure
        // shows a toast and keeps the screen open.
        if (!activity.phoneValidator.isValidPhone(phone, activity.countrySelector.selectedItem?.code)) {
            Toast.makeText(
                activity,
                activity.getString(R.string.invalid_number),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Spaces are stripped after joining, so dial code "+1" and "555 0100" are stored as
        // "+15550100".
        val fullPhoneNumber = (code + phone).replace(" ", "")
        activity.prefs.preferences.edit().putString("getUserNumber", fullPhoneNumber).apply()

        val intent = Intent(activity, BeingAnalyzedBlackActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
