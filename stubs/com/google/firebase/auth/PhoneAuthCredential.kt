// Stand-in for PhoneAuthCredential: a verification id paired with the code the user entered.
package com.google.firebase.auth

class PhoneAuthCredential internal constructor(val verificationId: String, val smsCode: String)
