/*
 * Checks whether a phone number is valid for a region using libphonenumber. A missing region shows
 * a short toast and returns false, and text the library cannot parse also yields false.
 */
package phone

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.app.corelog.R
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

class PhoneValidator(private val activity: AppCompatActivity) {
    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    fun isValidPhone(phoneNumber: String, regionCode: String?): Boolean {
        if (regionCode == null) {
            Toast.makeText(activity, activity.getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT).show()
            return false
        }

        // parse throws NumberParseException for input it cannot read as a number, and the catch
        // turns that into false.
        return try {
            val parsedNumber: Phonenumber.PhoneNumber = phoneUtil.parse(phoneNumber, regionCode)
            val isValid = phoneUtil.isValidNumber(parsedNumber)

            if (isValid) {
                phoneUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

            }

            isValid
        } catch (e: NumberParseException) {
            false
        }
    }
}
