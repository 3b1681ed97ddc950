/*
 * A full-screen WebView showing a fixed page; the companion start opens it from any context.
 */
package com.app.corelog.ui.premium.specialOffer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the privacy policy page.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built anew on every onCreate, so a rotation reloads the page from the start.
        setContentView(WebView(this).apply { loadUrl("https://policies.example/privacy") })
    }

    companion object {
        fun start(context: Context) =
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
    }
}
