/*
 * Forwards to RemoteConfigLoader for the premium intent; the context is passed through and fromApp
 * is not read.
 */
package com.app.corelog.ui.analysis.analysisList

import android.content.Context
import android.content.Intent
import app.remoteconfig.RemoteConfigLoader

/**
 * The premium entry of the tracked-numbers screen: the paywall that remote config picks, the same
 * whether or not it opens from inside the app (fromApp).
 */
object IntroActivity {
    fun newIntent(context: Context, fromApp: Boolean): Intent = RemoteConfigLoader.createPremiumIntent(context)
}
