/*
 * A paywall screen that offers two plans configured remotely, with a pulsing purchase button and a
 * close control set by remote config. onCreate inflates the binding, wires six click listeners and
 * a gradient runnable, then asks filterOfferings for the configured package ids. Its callback
 * copies the first two offerings' prices into the plan fields, then picks the default plan from
 * config: it applies a palette, records selectedPlan and fills the price labels. finishOrShowOffer
 * decides on exit whether to open the special offer screen first.
 */
package com.app.corelog.ui.premium

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.app.corelog.R
import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity
import app.databinding.SheetBinding
import dispatch.CallbackDispatcher
import paywall.PaywallBackCallback
import app.paywall.ColorScheme as ColorPalette
import app.paywall.Premium04ClickListener
import app.paywall.Premium04GradientRunnable
import app.paywall.PurchaseActivity
import app.remoteconfig.RemoteConfigLoader
import analysis.ui.PremiumCountdownTimer

class Premium04Activity : PurchaseActivity() {
    /**
     * Assigned first thing in onCreate; every other member reads views through it, so none may run
     * before that.
     */
    lateinit var binding: SheetBinding
    private var paletteDefault: ColorPalette = ColorPalette.COLORLIGHT
    /**
     * Registered with the back dispatcher near the end of onCreate, tied to this activity's
     * lifecycle.
     */
    private val backCallback = PaywallBackCallback(this, 3)
    /**
     * Kept so onDestroy can cancel the infinitely repeating pulse.
     */
    private var buttonPulse: AnimatorSet? = null
    // Tracking giá trị
    var selectedPlan: String = ""
    /**
     * Title and price fields both receive the offering's price; if fewer than two offerings come
     * back, the missing ones stay empty.
     */
    var firstPlanPrice: String = ""
    var secondPlanPrice: String = ""
    var firstPlanTitle: String = ""
    var secondPlanTitle: String = ""

    companion object {
        const val MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = SheetBinding.inflate(layoutInflater)
        binding.labelThree.post(Premium04GradientRunnable(this, 0))
        // One listener class serves all six views, told apart only by the index passed with this
        // activity.
        binding.iconView.setOnClickListener(Premium04ClickListener(this, 0))
        binding.labelFour.setOnClickListener(Premium04ClickListener(this, 1))
        binding.labelFive.setOnClickListener(Premium04ClickListener(this, 2))
        binding.actionButton.setOnClickListener(Premium04ClickListener(this, 3))
        binding.contentView.setOnClickListener(Premium04ClickListener(this, 4))
        binding.contentGroup.setOnClickListener(Premium04ClickListener(this, 5))
        // The !! throws if no remote config is loaded, ending onCreate before the screen is shown.
        binding.actionButton.text = RemoteConfigLoader.loadRemoteConfig()!!.premiumButton


        // Order matters: index 0 and 1 of the returned offerings are read as the first and second
        // plan.
        val packageIds = listOf(RemoteConfigLoader.loadRemoteConfig()!!.packageId1, RemoteConfigLoader.loadRemoteConfig()!!.packageId2, RemoteConfigLoader.loadRemoteConfig()!!.specialId)
        // Labels and theme are set inside the callback so they use the loaded prices rather than
        // the empty defaults.
        filterOfferings(packageIds) { offerings ->

        offerings.getOrNull(0)?.let {
            firstPlanTitle = it.price
            firstPlanPrice = it.price
        }
        offerings.getOrNull(1)?.let {
            secondPlanTitle = it.price
            secondPlanPrice = it.price
        }

        binding.footerView.background = ContextCompat.getDrawable(this, R.drawable.bg_premium_03)
        // Any value other than 0, such as 1 or 2, selects the second plan.
        if (RemoteConfigLoader.loadRemoteConfig()?.selectedPackage == 0) {
            this.applyTheme(ColorPalette.COLORLIGHT)
            this.slideBackToStart()
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
            selectedPlan = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
            binding.labelTwo.text =  "${firstPlanTitle} (${RemoteConfigLoader.loadRemoteConfig()?.packageId1Text})"
            // With a price of "$4.99", the label reads that price, a slash, then the corelog_18
            // string.
            binding.labelThree.text = "$firstPlanPrice/${getString(R.string.corelog_18)}"
        } else {
            this.applyTheme(ColorPalette.COLORBLACK)
            binding.footerView.post(Premium04GradientRunnable(this, 1))
            selectedPlan = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
            // Set at once here, while the first-plan branch slides the footer back over 250 ms.
            binding.footerView.translationX = 0f
            binding.labelTwo.text = "${secondPlanTitle} (${RemoteConfigLoader.loadRemoteConfig()?.packageId2Text})"
            binding.labelThree.text = "$secondPlanPrice/${getString(R.string.corelog_18)}"
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
        }
        }

        binding.actionButton.text = RemoteConfigLoader.loadRemoteConfig()!!.premiumButton

        // Each axis pulses 1 → 1.1 → 1 over 2500 ms and restarts until onDestroy cancels it.
        val scaleX = ObjectAnimator.ofFloat(binding.actionButton, "scaleX", 1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.actionButton, "scaleY", 1f, 1.1f, 1f)

        listOf(scaleX, scaleY).forEach {
            it.apply {
                duration = 2500
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = android.view.animation.AccelerateDecelerateInterpolator()
            }
        }

        buttonPulse = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            start()
        }

        // close is 0: close icon shown at once; 1: a countdown timer is started; any other value:
        // icon hidden.
        if(RemoteConfigLoader.loadRemoteConfig()!!.close == 0) {
            binding.iconView.visibility = View.VISIBLE
        } else if (RemoteConfigLoader.loadRemoteConfig()!!.close == 1) {
            PremiumCountdownTimer(this, 4).start()
        } else {
            binding.iconView.visibility = View.GONE
        }

        onBackPressedDispatcher.addCallback(this, backCallback)

        // The views were configured on the inflated binding before it becomes the content view.
        setContentView(binding.root)

        enableEdgeToEdge()
        // Content draws behind the system bars; the insets listener below handles the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // False requests light bar icons, suited to a dark background.
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(16))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the INFINITE repeat keeps animating the button after the activity is gone.
        buttonPulse?.cancel()
    }

    fun slideBackToStart() {
        binding.footerView.animate()
            .translationX(0f)
            .setDuration(250L)
            .start()
    }

    fun finishOrShowOffer() {
        // 0 closes at once; 1 may route to the special offer first; any other value closes.
        when (RemoteConfigLoader.loadRemoteConfig()!!.specialLog) {
            0 -> {
                finish()
            }
            1 -> {
                val prefs = getSharedPreferences("special_offer", MODE_PRIVATE)
                // -1 means no offer start time has been stored yet.
                val startTime = prefs.getLong("offer_start_time", -1L)

                // The window is 600000 ms, ten minutes: started 9 minutes ago gives 540000 and
                // shows the offer, 11 minutes ago gives 660000 and just closes; no stored time
                // also shows it.
                val isWithinTime = startTime == -1L || System.currentTimeMillis() - startTime <= 600_000L

                if (!isWithinTime) {
                    finish()
                } else {
                    startActivity(Intent(this, SpecialOfferActivity::class.java))
                    // Finishes in both paths, so this paywall is not left on the back stack.
                    finish()
                }
            }
            else -> finish()
        }
    }

    /**
     * The two palettes differ only in which of labelSix and labelSeven gets the bold font; both
     * set the same white footer background with an 8 px corner radius.
     */
    fun applyTheme(theme: ColorPalette) {
        when (theme) {
            ColorPalette.COLORLIGHT -> {
                val boldFont = ResourcesCompat.getFont(this, R.font.roboto_bold)
                val normalFont = ResourcesCompat.getFont(this, R.font.roboto_normal)

                binding.labelSeven.typeface = normalFont
                binding.labelSix.typeface = boldFont

                val drawable = GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    colors = intArrayOf(
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#FFFFFF")
                    )
                    cornerRadius = 8f
                }

                binding.footerView.background = drawable
            }
            ColorPalette.COLORBLACK -> {
                val normalFont = ResourcesCompat.getFont(this, R.font.roboto_normal)
                val boldFont = ResourcesCompat.getFont(this, R.font.roboto_bold)

                binding.labelSeven.typeface = boldFont
                binding.labelSix.typeface = normalFont

                val drawable = GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    colors = intArrayOf(
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#FFFFFF")
                    )
                    cornerRadius = 8f
                }

                binding.footerView.background = drawable
            }
        }
    }

}
