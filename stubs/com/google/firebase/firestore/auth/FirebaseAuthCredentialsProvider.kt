// Stand-in for Firestore's Auth credentials provider: keeps the Auth provider once it is available.
package com.google.firebase.firestore.auth

import com.google.firebase.inject.Provider

class FirebaseAuthCredentialsProvider {
    var auth: Any? = null

    companion object {
        @JvmStatic
        fun b(owner: FirebaseAuthCredentialsProvider, provider: Provider<Any?>) {
            owner.auth = provider.get()
        }
    }
}
