/*
 * One listener class serves three activities. activity is typed Any and cast according to kind, so
 * pairing a kind with the wrong activity throws ClassCastException on the first click. The
 * verification case reads the activity's verificationId, binding and auth, and the onboarding case
 * drives pageIndex and updateIndicators.
 */
package listeners

import android.content.Intent
import android.view.View
import app.repository.VerificationTaskListener
import com.app.corelog.ui.analysis.phoneVerification.PhoneVerificationActivity
import com.app.corelog.ui.countryCode.CountryCodeActivity
import com.app.corelog.ui.onBoarding.OnBoardingActivity
import com.app.corelog.ui.userMode.enterNumber.EnterNumberActivity
import com.google.firebase.auth.PhoneAuthProvider

/**
 * Click handler of three screens, chosen by kind: 7 signs in with the code typed on the phone
 * verification screen, 8 closes the country picker, and any other kind moves the onboarding on by
 * one page, or past the last one to number entry.
 */
class ScreenClickListener(private val activity: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            7 -> with(activity as PhoneVerificationActivity) {
                val credential = PhoneAuthProvider.getCredential(verificationId, binding.codeInput.text.toString())
                // On success the listener looks the number up through the view model.
                auth.signInWithCredential(credential).addOnCompleteListener(VerificationTaskListener(this, 1))
            }
            8 -> (activity as CountryCodeActivity).finish()
            else -> with(activity as OnBoardingActivity) {
                // Taps at pageIndex 0 and 1 advance it; at pageIndex 2 the tap takes the finish
                // branch.
                if (pageIndex < 2) {
                    pageIndex++
                    updateIndicators()
                } else {
                    // apply makes the flag visible in memory at once and writes it to disk
                    // asynchronously.
                    prefs.preferences.edit().putBoolean("isOnboardingFinish", true).apply()
                    startActivity(Intent(this, EnterNumberActivity::class.java))
                    finish()
                }
            }
        }
    }
}
