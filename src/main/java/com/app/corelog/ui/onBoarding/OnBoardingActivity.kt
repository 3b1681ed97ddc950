/*
 * Shows a three-step onboarding screen whose current step is held in pageIndex. onCreate looks up
 * each required view by ID, builds an EnterNumberBinding and wires the continue button to a
 * ScreenClickListener. It then calls updateIndicators to paint the step for pageIndex before
 * setting the content view and the edge-to-edge insets handling. updateIndicators redraws the
 * three dots, the Lottie animation, the title and the subtitle from pageIndex alone, so the step
 * changes by setting pageIndex and calling it again. A missing view aborts onCreate with an
 * exception naming that view's ID.
 */
package com.app.corelog.ui.onBoarding

import pages.EnterNumberBinding
import app.ui.BaseDialogActivity
import com.airbnb.lottie.LottieAnimationView
import com.app.corelog.R
import com.google.android.material.button.MaterialButton
import dispatch.CallbackDispatcher
import listeners.ScreenClickListener
import android.content.res.Resources
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings

class OnBoardingActivity : BaseDialogActivity() {

    lateinit var binding: EnterNumberBinding
    /**
     * Zero-based step where 0, 1 and 2 each have their own content. For another value such as 5,
     * no dot is active, the first animation plays and the third title and subtitle show.
     */
    var pageIndex = 0

    companion object {
        /**
         * Uses the system display density, not this activity's resources, and truncates the
         * result: at density 2.75, 18 dp gives 49.5 and returns 49, and 12 dp gives exactly 33.
         */
        fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_on_boarding, null, false)
        // Look up the required views; the first missing one is reported by its ID
        var missingId = R.id.animationView
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView)
        if (animationView != null) {
            missingId = R.id.btnContinue
            val nextButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnContinue)
            if (nextButton != null) {
                missingId = R.id.dot1
                val dot1 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.dot1)
                if (dot1 != null) {
                    missingId = R.id.dot2
                    val dot2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.dot2)
                    if (dot2 != null) {
                        missingId = R.id.dot3
                        val dot3 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.dot3)
                        if (dot3 != null) {
                            // The cast comes after the dot lookups, so a root that is not a
                            // FrameLayout throws ClassCastException instead of the missing-view
                            // error.
                            val rootLayout = view as FrameLayout
                            missingId = R.id.tvSubtitle
                            val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitle)
                            if (subtitleText != null) {
                                missingId = R.id.tvTitle
                                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                if (titleText != null) {
                                    missingId = R.id.toolbar
                                    // The toolbar is only checked for presence; it is not passed
                                    // into the binding.
                                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                        binding = EnterNumberBinding(
                                            rootLayout, animationView, nextButton,
                                            dot1, dot2, dot3, subtitleText, titleText
                                        )

                                        nextButton.setOnClickListener(ScreenClickListener(this, 9))

                                        // Must run after binding is assigned, because
                                        // updateIndicators reads the lateinit binding. It runs
                                        // before setContentView so the views already show the
                                        // initial step when attached.
                                        updateIndicators()
                                        setContentView(binding.rootLayout as FrameLayout)

                                        enableEdgeToEdge()
                                        WindowCompat.setDecorFitsSystemWindows(window, false)
                                        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
                                        insetsController.isAppearanceLightStatusBars = false
                                        insetsController.isAppearanceLightNavigationBars = false
                                        ViewCompat.setOnApplyWindowInsetsListener(
                                            binding.rootLayout as FrameLayout,
                                            CallbackDispatcher(11)
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each dot is 18 dp wide with a ring background when its index equals pageIndex, and 12 dp
     * with a transparent oval otherwise.
     */
    fun updateIndicators() {

        (binding.dot1 as LinearLayout).apply {
            layoutParams.width = if (pageIndex == 0) 18.dpToPx() else 12.dpToPx()
            background = ContextCompat.getDrawable(this@OnBoardingActivity,
                if (pageIndex == 0) R.drawable.bg_oval_ring else R.drawable.bg_oval_transparent
            )
            // The width is changed on the existing LayoutParams object, which does not by itself
            // start a new layout pass; requestLayout makes the new width take effect.
            requestLayout()
        }

        (binding.dot2 as LinearLayout).apply {
            layoutParams.width = if (pageIndex == 1) 18.dpToPx() else 12.dpToPx()
            background = ContextCompat.getDrawable(this@OnBoardingActivity,
                if (pageIndex == 1) R.drawable.bg_oval_ring else R.drawable.bg_oval_transparent
            )
            requestLayout()
        }

        (binding.dot3 as LinearLayout).apply {
            layoutParams.width = if (pageIndex == 2) 18.dpToPx() else 12.dpToPx()
            background = ContextCompat.getDrawable(this@OnBoardingActivity,
                if (pageIndex == 2) R.drawable.bg_oval_ring else R.drawable.bg_oval_transparent
            )
            requestLayout()
        }

        // Page 0 and any out-of-range value share the first animation.
        val animRes = when (pageIndex) {
            1 -> R.raw.ani_onboarding_2
            2 -> R.raw.ani_onboarding_3
            else -> R.raw.ani_onboarding_1
        }
        (binding.animationView as LottieAnimationView).setAnimation(animRes)

        // Unlike the animation choice, the fallback here is the third text, so page 0 has to be
        // matched explicitly.
        val title = when (pageIndex) {
            0 -> getString(R.string.enter_number_title_1)
            1 -> getString(R.string.enter_number_title_2)
            else -> getString(R.string.enter_number_title_3)
        }
        (binding.titleText as TextView).text = title

        val subtitle = when (pageIndex) {
            0 -> getString(R.string.enter_number_subtitle_1)
            1 -> getString(R.string.enter_number_subtitle_2)
            else -> getString(R.string.enter_number_subtitle_3)
        }
        (binding.subtitleText as TextView).text = subtitle
    }
}
