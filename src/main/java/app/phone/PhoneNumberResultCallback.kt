/*
 * Fills the phone input from a number returned by another screen. The number is parsed against the
 * device's country and kept only if valid. Its national part is written into the
 * EnterNumberActivity input when mode is zero, or into the AddNumberActivity input otherwise.
 */
package app.phone

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.app.corelog.ui.analysis.addNumber.AddNumberActivity
import com.app.corelog.ui.userMode.enterNumber.EnterNumberActivity
import com.app.corelog.utils.countryPicker.CountryLookup
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale
import utils.ImageParserUtils

class PhoneNumberResultCallback(
    private val activity: AppCompatActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {

        val phoneContact = ImageParserUtils.getPhone(activity, result)

        phoneContact?.let { (_, pnumber) ->
            var parsedNumber: Phonenumber.PhoneNumber?
            try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                // A number without a leading plus is read as local to the default locale's
                // country. Any parse error is logged and treated as no number.
                val tmpPhone = phoneUtil.parse(pnumber, Locale.getDefault().country.toString())
                parsedNumber = tmpPhone.takeIf { phoneUtil.isValidNumber(it) }
            } catch (e: Exception) {
                parsedNumber = null
                Log.e("PhoneNumberActivity", "parsePhoneNumber: ", e)
            }
            parsedNumber?.let { number ->
                val tmpCountry = CountryLookup.findByDialCode(activity, "+" + number.countryCode)
                tmpCountry?.let { _ ->
                    if (mode == 0) {
                        (activity as EnterNumberActivity).binding.phoneInput
                            .setText(number.nationalNumber.toString())
                    } else {
                        (activity as AddNumberActivity).binding.phoneInput
                            .setText(number.nationalNumber.toString())
                    }
                }
            }
        }
    }
}
