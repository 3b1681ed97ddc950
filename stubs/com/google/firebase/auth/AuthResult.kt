// Stand-in for Firebase Auth's AuthResult: the outcome of a successful sign-in.
package com.google.firebase.auth

class AuthResult internal constructor(val credential: PhoneAuthCredential)
