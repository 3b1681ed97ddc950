// Stand-in for FirebaseApp: the default app, holding the application context the other stand-ins read.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var instance: FirebaseApp? = null

        /** The default app of [context]'s application; a new application (a new process) gets a new one. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            val application = context.applicationContext ?: context
            // Never null here, unlike Firebase, which gives null without default options.
            instance?.takeIf { it.applicationContext === application } ?: FirebaseApp(application).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = instance
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}
