/*
 * Receives the phone-verification events for the test number sent by the click listener. Each
 * callback dismisses the progress dialog first. When a code is sent, the verification screen opens
 * with the verification id, number and user name, and this screen closes. Automatic completion
 * signs in with the credential, and a failure is only logged.
 */
package app.addnumber

import android.content.Intent
import android.util.Log
import com.app.corelog.ui.analysis.addNumber.AddNumberActivity
import com.app.corelog.ui.analysis.phoneVerification.PhoneVerificationActivity
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import app.repository.VerificationTaskListener

internal class PhoneVerificationCallbacks(
    private val activity: AddNumberActivity,
    private val cleanPhone: String,
    private val userName: String
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        activity.progressDialog().dismiss()
        val intent = Intent(activity, PhoneVerificationActivity::class.java)
        intent.putExtra("verificationId", verificationId)
        intent.putExtra("phoneNumber", cleanPhone)
        intent.putExtra("userName", userName)
        activity.startActivity(intent)
        // Finishing right after startActivity removes this screen, so going back does not return
        // to it.
        activity.finish()
    }

    // Verification finished without entering the SMS code by hand
    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        activity.progressDialog().dismiss()
        // VerificationTaskListener with flag 3 handles the sign-in result. Passing the activity
        // scopes the listener to its lifecycle under the Task API.
        activity.auth.signInWithCredential(credential)
            .addOnCompleteListener(activity, VerificationTaskListener(activity,3))
    }

    override fun onVerificationFailed(exception: FirebaseException) {
        activity.progressDialog().dismiss()
        // No message reaches the user, and the screen stays open for another attempt.
        Log.e("TAG", "Verification failed: " + exception.message)
    }
}
