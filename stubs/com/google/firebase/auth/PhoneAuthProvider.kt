// Stand-in for PhoneAuthProvider: "sends" a random code per verification and makes credentials from codes.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseException
import java.security.SecureRandom
import java.util.UUID

class PhoneAuthProvider private constructor() {

    abstract class OnVerificationStateChangedCallbacks {
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(exception: FirebaseException)
    }

    class ForceResendingToken internal constructor()

    companion object {
        // verification id -> the code sent for it; no SMS leaves this process
        private val sentCodes = HashMap<String, String>()
        private val random = SecureRandom()

        /** The code sent by the latest verification: what the user would read in the SMS. */
        @Volatile
        var lastSentCode: String? = null
            private set

        internal fun codeSentFor(verificationId: String): String? = synchronized(sentCodes) { sentCodes[verificationId] }

        /** Sends a fresh six-digit code for the number; the callbacks hear of it on the main thread. */
        @JvmStatic
        fun verifyPhoneNumber(options: PhoneAuthOptions) {
            val verificationId = UUID.randomUUID().toString()
            val code = String.format("%06d", random.nextInt(1_000_000))
            synchronized(sentCodes) { sentCodes[verificationId] = code }
            lastSentCode = code
            // Only onCodeSent is ever called here, whatever the number, whereas Firebase may
            // instead call onVerificationCompleted, or onVerificationFailed, for instance for a
            // malformed number.
            Handler(Looper.getMainLooper()).post { options.callbacks.onCodeSent(verificationId, ForceResendingToken()) }
        }

        @JvmStatic
        fun getCredential(verificationId: String, smsCode: String): PhoneAuthCredential =
            PhoneAuthCredential(verificationId, smsCode)
    }
}
