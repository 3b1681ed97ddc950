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
         * Values of 1000 and above are grouped with dots: 1234567 gives "1.234.567". Anything
         * smaller, negatives included, is printed plainly, so -5000 gives "-5000".
         */
        @JvmStatic
        fun formatCount(count: Int, context: BeingAnalyzedBlackActivity): String {
            return if (count >= 1000) {
                val df = DecimalFormat("#,###")
                // These symbols use the default locale, and only the grouping separator is
                // overridden.
                val symbols = DecimalFormatSymbols()
                symbols.groupingSeparator = '.'
                df.decimalFormatSymbols = symbols
                df.format(count)!!
            } else {
                count.toString()
            }
        }


    }

    @Inject
    lateinit var prefs : PreferencesStore

    lateinit var binding: LoadingStateBinding

    val backPressedCallback = BackPressedCallback(true)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558430, null, false)

        // Every bound view has to be present in the inflated layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val topLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131361874)
            ?: throw missingView(2131361874)
        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361877)
            ?: throw missingView(2131361877)
        // The button must be present in the layout, but the binding keeps no reference to it.
        ViewBindings.findChildViewById<MaterialButton>(view, 2131361895)
            ?: throw missingView(2131361895)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131361931)
            ?: throw missingView(2131361931)
        val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362152)
            ?: throw missingView(2131362152)
        val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362153)
            ?: throw missingView(2131362153)
        val thirdImage = ViewBindings.findChildViewById<ImageView>(view, 2131362155)
            ?: throw missingView(2131362155)
        val imageFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362160)
            ?: throw missingView(2131362160)
        val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362165)
            ?: throw missingView(2131362165)
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        val rootFrame = view as FrameLayout
        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362215)
            ?: throw missingView(2131362215)
        val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362219)
            ?: throw missingView(2131362219)
        val firstProgress = ViewBindings.findChildViewById<ProgressBar>(view, 2131362328)
            ?: throw missingView(2131362328)
        val secondProgress = ViewBindings.findChildViewById<ProgressBar>(view, 2131362329)
            ?: throw missingView(2131362329)
        val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131362433)
            ?: throw missingView(2131362433)
        val fourthText = ViewBindings.findChildViewById<TextView>(view, 2131362483)
            ?: throw missingView(2131362483)
        val analysisText = ViewBindings.findChildViewById<TextView>(view, 2131362520)
            ?: throw missingView(2131362520)
        val bottomFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362541)
            ?: throw missingView(2131362541)
        binding = LoadingStateBinding(
            rootFrame, topLayout, lottieView, titleText,
            firstImage, secondImage, thirdImage, imageFrame, bottomLayout,
            firstText, secondText, firstProgress, secondProgress, thirdText, fourthText,
            analysisText, bottomFrame
        )

        // When the key is absent, the stored default is shown.
        binding.analysisText.text = prefs.preferences.getString("getUserNumber","")!!

        setContentView(binding.rootFrame)

        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            binding.rootFrame.visibility = View.VISIBLE
        }
        // The first stage; each stage starts the next, up to the chat list.
        PremiumCountdownTimer(this).start()

        // Passing this activity as owner ties the callback to its lifecycle, so it is removed on
        // destroy.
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

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootFrame
        ) { v, WindowInsets ->
            val insets = WindowInsets.getInsets(
                WindowInsetsCompat.Type
                    .systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
            )
            // Only the top inset is applied, so bottom content extends behind the navigation bar,
            // unlike the splash screen.
            v.updatePadding(
                top = insets.top
            )
            WindowInsets
        }
    }
}
