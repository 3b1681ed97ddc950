// Stand-in for FirebaseAuth: signs in with a phone credential whose code is the one sent for its id.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseAuth private constructor() {

    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> =
        if (PhoneAuthProvider.codeSentFor(credential.verificationId) == credential.smsCode) {
            Tasks.forResult(AuthResult(credential))
        } else {
            // A wrong code fails with a plain FirebaseException here, not Firebase's
            // FirebaseAuthInvalidCredentialsException.
            Tasks.forException(FirebaseException("The verification code is invalid"))
        }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
