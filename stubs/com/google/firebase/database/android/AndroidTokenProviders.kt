// Stand-in for Realtime Database's Android token providers: each keeps its App Check or Auth provider once it is available.
package com.google.firebase.database.android

import com.google.firebase.inject.Provider

class AndroidAppCheckTokenProvider {
    var appCheck: Any? = null

    companion object {
        @JvmStatic
        fun b(owner: AndroidAppCheckTokenProvider, provider: Provider<Any?>) {
            owner.appCheck = provider.get()
        }
    }
}

class AndroidAuthTokenProvider {
    var auth: Any? = null

    companion object {
        @JvmStatic
        fun d(owner: AndroidAuthTokenProvider, provider: Provider<Any?>) {
            owner.auth = provider.get()
        }
    }
}
