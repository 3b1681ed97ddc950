/*
 * Shows a paywall whose texts, button colors, default package and close-button behavior come from
 * remote config. onCreate wires click listeners and styles the purchase button. It then asks
 * filterOfferings for the two configured packages and, in the callback, stores their prices and
 * selects one, moving the progressTwo highlight. Next it fills the fixed texts, starts a button
 * pulse that onDestroy cancels, and paints a gradient on hintText. On exit, finishOrShowOffer
 * decides whether SpecialOfferActivity opens first, using a start time kept in shared preferences.
 */
package com.app.corelog.ui.premium

import animation.ButtonAnimator
import analysis.ui.PremiumCountdownTimer
import app.databinding.LoadingStateBinding
import app.paywall.Premium03ClickListener
import app.paywall.ColorScheme
import paywall.PaywallBackCallback
import app.paywall.PurchaseActivity
import app.remoteconfig.RemoteConfigLoader
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.app.corelog.R
import com.google.android.material.button.MaterialButton
import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity

class Premium03Activity : PurchaseActivity() {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Set at the start of onCreate; every other method reads it, so none may run before onCreate.
     */
    lateinit var binding: LoadingStateBinding
    private var colorScheme: ColorScheme = ColorScheme.COLORBLACK
    private var buttonPulse: AnimatorSet? = null
    /**
     * These four stay empty strings until the offerings callback fills them, and stay empty when
     * that package is missing.
     */
    var firstPrice = ""
    var secondPrice = ""
    var selectedPackageId = ""
    var firstDetail = ""
    var secondDetail = ""
    /**
     * Registered with the back dispatcher near the end of onCreate.
     */
    private val backPressedCallback = PaywallBackCallback(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingStateBinding.inflate(layoutInflater)
        enableEdgeToEdge()

        // Each listener gets this activity and a distinct index from 0 to 5.
        binding.iconView.setOnClickListener(Premium03ClickListener(this, 0))
        binding.captionText.setOnClickListener(Premium03ClickListener(this, 1))
        binding.detailText.setOnClickListener(Premium03ClickListener(this, 2))
        binding.progressTrack.setOnClickListener(Premium03ClickListener(this, 3))
        binding.footerContainer.setOnClickListener(Premium03ClickListener(this, 4))
        binding.headerContainer.setOnClickListener(Premium03ClickListener(this, 5))

        val remoteData = RemoteConfigLoader.loadRemoteConfig()

        // With no config the button is white, and a text color of 0 gives black text.
        val colorHex = remoteData?.premiumButtonBg ?: "#FFFFFF"
        val textColor = remoteData?.premiumButtonTextColor ?: 0
        // Color.parseColor throws IllegalArgumentException for an unparseable string; the catch
        // logs it, so the button keeps its layout color.
        try {
            (binding.progressTrack as MaterialButton).setBackgroundColor(Color.parseColor(colorHex))
            (binding.progressTrack as MaterialButton).setTextColor(if (textColor == 1) Color.WHITE else Color.BLACK)
        } catch (e: IllegalArgumentException) {
            Log.e("ButtonColorError", "Invalid color format: $colorHex")
        }


            filterOfferings(
                listOf(
                    RemoteConfigLoader.loadRemoteConfig()!!.packageId1,
                    RemoteConfigLoader.loadRemoteConfig()!!.packageId2
                )
            ) { offerings ->
        val first = offerings.getOrNull(DEFAULT_INDEX)


        first?.let {
            firstPrice = it.price
            firstDetail = it.detail
        }

        val second = offerings.getOrNull(1)
        second?.let {
            secondPrice = it.price
            secondDetail = it.detail
        }

        // A selectedPackage of 0 picks the first package; any other value, or a null config, takes
        // the second branch.
        if (RemoteConfigLoader.loadRemoteConfig()?.selectedPackage == 0) {
            applyColorScheme(ColorScheme.COLORLIGHT)
            resetTranslation()
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId1)
            selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId1
            // A price of "$4.99" with package text "Weekly" gives "$4.99 (Weekly)"; the subtitle
            // joins the detail, a slash and the week string.
            binding.titleText.text = firstPrice + " (${RemoteConfigLoader.loadRemoteConfig()?.packageId1Text})"
            binding.subtitleText.text = "$firstDetail/${getString(R.string.week)}"
        } else {
            applyColorScheme(ColorScheme.COLORBLACK)
            // post defers the slide until after layout, when progressOne has a measured width; the
            // translationX = 0 below runs first, so the highlight animates from 0 to that width
            // over 250 ms.
            binding.progressTwo.post {
                val width = binding.progressOne.width.toFloat()
                binding.progressTwo.animate().translationX(width).setDuration(250).start()
            }

            selectedPackageId = RemoteConfigLoader.loadRemoteConfig()!!.packageId2
            binding.progressTwo.translationX = 0f
            binding.titleText.text = secondPrice + " (${RemoteConfigLoader.loadRemoteConfig()?.packageId2Text})"
            binding.subtitleText.text = "$secondDetail/${getString(R.string.week)}"
            fetchOfferingForPackage(RemoteConfigLoader.loadRemoteConfig()!!.packageId2)
        }
        }


        (binding.progressTrack as MaterialButton).text = RemoteConfigLoader.loadRemoteConfig()!!.premiumButton
        binding.hintText.text = RemoteConfigLoader.loadRemoteConfig()!!.page3text1
        (binding.spinnerOne as TextView).text = RemoteConfigLoader.loadRemoteConfig()!!.page3text2
        (binding.spinnerTwo as TextView).text = RemoteConfigLoader.loadRemoteConfig()!!.page3text3
        (binding.overlayOne as TextView).text = RemoteConfigLoader.loadRemoteConfig()!!.page3text4
        (binding.overlayTwo as TextView).text = RemoteConfigLoader.loadRemoteConfig()!!.page3text5
        (binding.progressOne as TextView).text = RemoteConfigLoader.loadRemoteConfig()!!.page3text6


        // The returned AnimatorSet is kept so onDestroy can cancel it.
        buttonPulse = ButtonAnimator.start(binding.progressTrack)

        // Close button: 0 shows it at once, 1 reveals it after a countdown, otherwise it stays hidden
        if (RemoteConfigLoader.loadRemoteConfig()!!.close == 0) {
            binding.iconView.visibility = View.VISIBLE
        } else if (RemoteConfigLoader.loadRemoteConfig()!!.close == 1) {
            PremiumCountdownTimer(this, 3).start()
        } else {
            binding.iconView.visibility = View.GONE
        }

        // Must follow the hintText assignment above, since the gradient size comes from the
        // measured width of that text.
        val text = binding.hintText.text.toString()
        val textWidth = binding.hintText.paint.measureText(text)
        val textHeight = binding.hintText.textSize
        // Runs diagonally from the text's top-left to (textWidth, textHeight); CLAMP repeats the
        // end colors beyond that box.
        val gradient = LinearGradient(
            0f, 0f, textWidth, textHeight,
            intArrayOf(
                "#D4FAFD".toColorInt(),
                "#C8E5FC".toColorInt(),
                "#BDCBFB".toColorInt()
            ),
            null,
            Shader.TileMode.CLAMP
        )

        binding.hintText.paint.shader = gradient
        // Passing this activity ties the callback to its lifecycle, so it is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Called after all binding setup; the insets listener pads the root by the system bar
        // insets, because the window draws edge to edge and content would otherwise sit under the
        // bars.
        setContentView(binding.rootFrame)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // False requests light bar icons, suited to a dark background.
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootFrame) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }


    /**
     * Uses the same 250 ms duration as the slide in onCreate, so both directions of the highlight
     * move match.
     */
    fun resetTranslation() {
        binding.progressTwo.animate()
            .translationX(0f)
            .setDuration(250)
            .start()
    }


    /**
     * A specialLog of 1 opens SpecialOfferActivity when no start time is saved or it was saved at
     * most ten minutes (600000 ms) ago; other values just finish. A time saved five minutes
     * earlier gives 300000, which is not over the limit, so the offer opens. This method reads the
     * time but does not write it.
     */
    fun finishOrShowOffer(){
        val remoteData = RemoteConfigLoader.loadRemoteConfig()
        val specialOfferMode = remoteData!!.specialLog
        if(specialOfferMode == 0) finish()
        else if(specialOfferMode == 1){
            val prefs = getSharedPreferences("special_offer", Context.MODE_PRIVATE)
            val savedTime = prefs.getLong("offer_start_time", -1L)
            if(savedTime == -1L)  {
                startActivity(
                    Intent(
                        this@Premium03Activity,
                        SpecialOfferActivity::class.java
                    )
                )
                finish()
            }
            else{
                // The special offer stays available for ten minutes after it started
                if(System.currentTimeMillis() - savedTime > 10 * 60 * 1000) finish()
                else {
                    startActivity(
                        Intent(
                            this@Premium03Activity,
                            SpecialOfferActivity::class.java
                        )
                    )
                    finish()
                }
            }
        }
        else finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pulse animator so it does not keep running on a destroyed view.
        buttonPulse?.cancel()
    }

    /**
     * mutate() keeps the tint off other users of the shared drawable state; both schemes map to
     * the same color here, and only the stored colorScheme differs.
     */
    fun applyColorScheme(scheme: ColorScheme) {
        colorScheme = scheme
        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_logo_transparent_input)?.mutate()

        val color = when (colorScheme) {
            ColorScheme.COLORLIGHT -> "#3B9ADE".toColorInt()
            ColorScheme.COLORBLACK -> "#3B9ADE".toColorInt()
        }

        drawable?.setTint(color)
        binding.progressTwo.background = drawable

    }
}
