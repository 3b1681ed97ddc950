/*
 * Handles taps on the add-number screen, and eventFlag selects the action: open the country-code
 * picker, pick a contact's phone number, close the screen, or submit. Submitting builds the full
 * number from the dial-code text and the typed local number, then validates it. A valid number is
 * stored on the activity. The test number then goes through phone verification, and any other
 * number goes to submitNumber.
 */
package app.addnumber

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast
import com.app.corelog.R
import com.app.corelog.ui.analysis.addNumber.AddNumberActivity
import com.app.corelog.ui.countryCode.CountryCodeActivity
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit

/**
 * eventFlag values 0, 1 and 2 each pick a fixed action, and any other value runs the submit path.
 */
internal class AddNumberClickListener(private val activity: AddNumberActivity, private val eventFlag: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (eventFlag) {
            0 -> activity.countryLauncher.launch(Intent(activity, CountryCodeActivity::class.java))
            // The MIME type limits the picker to contacts' phone entries, and the chosen entry
            // comes back through pickLauncher.
            1 -> activity.pickLauncher.launch(Intent(Intent.ACTION_PICK).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            })
            2 -> activity.finish()
            else -> {
                val localNumber = activity.binding.phoneInput.text.toString().trim()
                val dialCode = activity.binding.titleText.text.toString().trim()
                // Example: dial code "+1" and input "212 555 0100" give "+1212 555 0100". Spaces
                // are removed only in the comparisons and in cleanPhone below, which gives
                // "+12125550100".
                val fullNumber = dialCode + localNumber
                // Validation gets the trimmed input and the selected country's code, which is null
                // when no item is selected. The test number is a fictional 555 number that
                // libphonenumber rejects, so it is not validated.
                if (fullNumber.replace(" ", "") != "+15555550100" && !activity.phoneValidator.isValidPhone(localNumber, activity.countrySelector.selectedItem?.code)) {

                    // Invalid input only shows a toast. Nothing is submitted, and phoneNumber
                    // keeps its earlier value.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.invalid_phone),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val cleanPhone = fullNumber.replace(" ", "")
                    val epochSeconds = System.currentTimeMillis() / 1000
                    // phoneNumber is set before either branch because the state observer reads it
                    // later to check, save or compare the number.
                    activity.phoneNumber = cleanPhone
                    if (cleanPhone == "+15555550100") {
                        val userName = activity.binding.inputFirst.text.toString()
                        // SMS verification is started only for the test number, and the callbacks
                        // carry the number and the first-name field on to the verification screen.
                        val options = PhoneAuthOptions.newBuilder(activity.auth)
                            .setPhoneNumber(cleanPhone) // Phone number to verify
                            .setTimeout(60L, TimeUnit.SECONDS) // Timeout duration
                            .setActivity(activity) // Activity for callback binding
                            .setCallbacks(PhoneVerificationCallbacks(activity, cleanPhone, userName)) // OnVerificationStateChangedCallbacks
                            .build()
                        PhoneAuthProvider.verifyPhoneNumber(options)
                    } else {
                        // Every other valid number skips SMS verification and is handed straight
                        // to the activity's submitNumber.
                        activity.submitNumber()
                    }
                }
            }
        }
    }
}
