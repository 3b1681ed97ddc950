/*
 * Runs the splash screen. onCreate connects the two view models, starts the remote-config fetch
 * and a customer-info refresh, and then lays the screen out edge to edge. Results come back as
 * LiveData. A destination value either opens another activity or goes to a callback. Both login
 * results are copied into the splash status before their own callbacks run. printKeyHash only logs
 * hashes of the app's signing certificates.
 */
package com.app.corelog.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.runtime.SplashCallback
import app.runtime.SplashInitCoroutine
import app.support.ObjectHolder
import com.airbnb.lottie.LottieAnimationView
import com.app.corelog.R
import com.revenuecat.purchases.Purchases
import dagger.hilt.android.AndroidEntryPoint
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.RootViewBinding
import runtime.InjectableSplashActivity
import state.Loading

@AndroidEntryPoint
class SplashActivity : InjectableSplashActivity(0) {

    companion object {
        const val TAG = "SplashActivity"
    }

    lateinit var binding: RootViewBinding

    /**
     * Both view models are scoped to this activity and survive configuration changes; after
     * re-creation, the observers registered below receive each LiveData's latest value again.
     */
    val loginViewModel: LoginViewModel by viewModels()
    val splashViewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and make sure the animation view is present
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // The lookup searches the whole inflated tree and fails at once with the resource name in
        // the message.
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) == null) {
            val resourceName = view.resources.getResourceName(R.id.animationView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        binding = RootViewBinding(view as FrameLayout, 2)
        // An Intent navigates; the remote config result (a Boolean) goes to SplashCallback(0).
        // finish() keeps the splash screen out of the back stack.
        splashViewModel.destinationLiveData.observe(this) { data ->
            if (data is Intent) {
                startActivity(data)
                finish()
            } else SplashCallback(this, 0).invoke(data)
        }
        // Both login results go into statusLiveData, so it holds the latest state from either
        // call, and on to SplashCallback(1) and (2).
        loginViewModel.deviceCheckDone.observe(this) { state ->
            splashViewModel.statusLiveData.value = state
            SplashCallback(this, 1).invoke(state)
        }
        loginViewModel.registerDone.observe(this) { state ->
            splashViewModel.statusLiveData.value = state
            SplashCallback(this, 2).invoke(state)
        }
        val viewModel = splashViewModel
        // postValue is required from the IO thread and delivers on the main thread later, so
        // Loading can replace a state that was set directly before it lands.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.statusLiveData.postValue(Loading)
        }
        // The remote config fetch; SplashCallback(0) goes on from its result to the device lookup.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = SplashInitCoroutine(viewModel))
        printKeyHash()
        // The customer info refreshes the premium flag; on error the stored flag stays. The holder
        // keeps the activity itself (as Any picks that constructor).
        Purchases.sharedInstance.getCustomerInfo(ObjectHolder(this as Any, 0))
        setContentView(binding.root)



        enableEdgeToEdge()
        // Together with enableEdgeToEdge, this lets content draw under the system bars; the inset
        // listener below adds the space back as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)


        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).apply {
            // false gives light bar icons, which suit a dark background behind them.
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root
        ) { v, WindowInsets ->
            val insets = WindowInsets.getInsets(
                WindowInsetsCompat.Type
                    .systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
            )
            // Top and bottom padding keep content clear of the status bar, the navigation bar and
            // any cutout; the insets are returned unconsumed, so child views still see them.
            v.updatePadding(
                top = insets.top,
                bottom = insets.bottom
            )
            WindowInsets
        }

    }



    /**
     * Hashes each signing certificate with the SHA MessageDigest, Base64-encodes the digest and
     * logs it at debug level; only a missing package or a missing digest algorithm is caught and
     * printed.
     */
    private fun printKeyHash() {
        try {
            @SuppressLint("PackageManagerGetSignatures") val info: PackageInfo =
                getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES
                )
            for (signature in info.signatures!!) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val keyHash: String =
                    android.util.Base64.encodeToString(md.digest(), android.util.Base64.DEFAULT)
                Log.d(TAG, "printKeyHash() called $keyHash")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

    }
}
