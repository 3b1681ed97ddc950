/*
 * Shows the analysis screen. onCreate inflates the layout, checks that every required child view
 * exists and builds a LoadingStateBinding from them. It then puts the stored user number in the
 * analysis text, makes the root visible and starts the first countdown stage. Back presses go to a
 * callback tied to the activity's lifecycle. The window is drawn edge to edge with padding at the
 * top only. formatCount writes counts with '.' as the thousands separator.
 */
package com.app.corelog.ui.userMode.beingAnalyzed

import analysis.ui.BackPressedCallback
import analysis.ui.InjectableBeingAnalyzedActivity
import analysis.ui.PremiumCountdownTimer
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.corelog.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoadingStateBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import javax.inject.Inject
import kotlinx.coroutines.launch
import prefs.PreferencesStore

@AndroidEntryPoint
class BeingAnalyzedBlackActivity : InjectableBeingAnalyzedActivity() {

    companion object {

        /**
         * Counts of 1000 and up get '.' grouping, so 1234567 becomes 1.234.567; anything below
         * 1000, including every negative number, uses plain toString, so -5000 stays -5000.
         */
        @JvmStatic
        fun formatCount(count: Int, context: BeingAnalyzedBlackActivity): String {
            return if (count >= 1000) {
                val df = DecimalFormat("#,###")
                // The other symbols come from the default locale; only the grouping separator is
                // fixed here.
                val symbols = DecimalFormatSymbols()
                symbols.groupingSeparator = '.'
                df.decimalFormatSymbols = symbols
                df.format(count)!!
            } else {
                count.toString()
            }
        }


    }

    /**
     * Hilt fills this during super.onCreate, so it is read only after that call.
     */
    @Inject
    lateinit var prefs : PreferencesStore

    lateinit var binding: LoadingStateBinding

    val backPressedCallback = BackPressedCallback(true)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_being_analyzed_black, null, false)

        // Every bound view has to be present in the inflated layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Each lookup throws with the missing id's resource name, so a layout that drops or
        // renames one of these views fails at start-up instead of binding null.
        val topLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.headerContainer)
            ?: throw missingView(R.id.headerContainer)
        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.spinnerTwo)
            ?: throw missingView(R.id.spinnerTwo)
        // The button is only checked for presence; LoadingStateBinding receives no reference to
        // it.
        ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnContinue)
            ?: throw missingView(R.id.btnContinue)
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
            ?: throw missingView(R.id.titleText)
        val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iconView)
            ?: throw missingView(R.id.iconView)
        val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.overlayOne)
            ?: throw missingView(R.id.overlayOne)
        val thirdImage = ViewBindings.findChildViewById<ImageView>(view, R.id.overlayTwo)
            ?: throw missingView(R.id.overlayTwo)
        val imageFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.progressTrack)
            ?: throw missingView(R.id.progressTrack)
        val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.footerContainer)
            ?: throw missingView(R.id.footerContainer)
        // The root itself must be a FrameLayout, or this cast throws ClassCastException.
        val rootFrame = view as FrameLayout
        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.subtitleText)
            ?: throw missingView(R.id.subtitleText)
        val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.captionText)
            ?: throw missingView(R.id.captionText)
        val firstProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressOne)
            ?: throw missingView(R.id.progressOne)
        val secondProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressTwo)
            ?: throw missingView(R.id.progressTwo)
        val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.detailText)
            ?: throw missingView(R.id.detailText)
        val fourthText = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabel)
            ?: throw missingView(R.id.tvLabel)
        val analysisText = ViewBindings.findChildViewById<TextView>(view, R.id.analysisText)
            ?: throw missingView(R.id.analysisText)
        val bottomFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.spinnerOne)
            ?: throw missingView(R.id.spinnerOne)
        // The arguments are positional and several share a type, so they must follow the
        // constructor's order; swapping two TextViews would compile but bind the wrong view.
        binding = LoadingStateBinding(
            rootFrame, topLayout, lottieView, titleText,
            firstImage, secondImage, thirdImage, imageFrame, bottomLayout,
            firstText, secondText, firstProgress, secondProgress, thirdText, fourthText,
            analysisText, bottomFrame
        )

        // An absent key yields the empty default, so the label stays blank until a number has been
        // stored.
        binding.analysisText.text = prefs.preferences.getString("getUserNumber","")!!

        setContentView(binding.rootFrame)

        // lifecycleScope runs on Dispatchers.Main.immediate, so when called from onCreate this
        // block executes at once on the main thread.
        lifecycleScope.launch {
            binding.rootFrame.visibility = View.VISIBLE
        }
        // The first stage; each stage starts the next, up to the chat list.
        PremiumCountdownTimer(this).start()

        // Because it is registered with this activity as owner, the callback is active only while
        // the activity is at least started, and it is removed on destroy.
        onBackPressedDispatcher.addCallback(this,
            backPressedCallback)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)


        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        // Only the top is padded, so content reaches down behind the navigation bar; the insets
        // are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootFrame
        ) { v, WindowInsets ->
            val insets = WindowInsets.getInsets(
                WindowInsetsCompat.Type
                    .systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
            )
            v.updatePadding(
                top = insets.top
            )
            WindowInsets
        }
    }
}
