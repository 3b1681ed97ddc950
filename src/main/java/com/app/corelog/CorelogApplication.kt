/*
 * Holds the root Hilt component, created lazily on the first generatedComponent call with an
 * ApplicationContextModule over this application. onCreate initializes Firebase, then configures
 * Purchases, then starts the Facebook SDK before setting its flush behavior, so these libraries
 * are set up before any activity is created.
 */
package com.app.corelog

import android.app.Application
import androidx.work.Configuration
import app.ui.AppComponent
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.revenuecat.purchases.Purchases
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Holds the app's singleton component, which the screens' Hilt bases reach through
 * getApplication(), and sets up Firebase, billing and the Facebook app events before the first
 * screen. WorkManager starts on first use with the default configuration.
 */
class CorelogApplication : Application(), GeneratedComponentManager<Any>, Configuration.Provider {

    private val component by lazy { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = component

    /**
     * A new default configuration is built on every read of this property.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Purchases.configure(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        // The app events are kept on the device; nothing sends them on its own.
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
    }
}
