/*
 * Shows a rating prompt from the dialog_rate layout after checking that five of its views exist.
 * It binds the "later" text as firstView and the rate button as secondView, underlines the text
 * and sizes the window. Both views get a RateClickListener, mode 0 for later and 1 for rate, and
 * the listener reaches the preferences through callback.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityMainBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.corelog.R
import com.google.android.material.button.MaterialButton
import prefs.GeneralPrefs

/**
 * callback is read by RateClickListener to get the preferences it writes "isStar" to.
 */
class RateDialog(context: Context, val activity: Activity, val callback: GeneralPrefs) :
    Dialog(context) {
    private lateinit var binding: ActivityMainBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_rate, null, false)
        // Each required view is looked up in turn; a missing one ends in the throw below
        var id = R.id.animationView
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) != null) {
            id = R.id.tvLater
            val laterText = ViewBindings.findChildViewById<TextView>(view, R.id.tvLater)
            if (laterText != null) {
                id = R.id.btnContinue
                val rateButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnContinue)
                if (rateButton != null) {
                    id = R.id.tvRateTitle
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvRateTitle) != null) {
                        id = R.id.tvRateSubtitle
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvRateSubtitle) != null) {
                            val layout = view as FrameLayout
                            // The later text becomes firstView and the rate button secondView; the
                            // casts below depend on this order.
                            binding = ActivityMainBinding(layout, laterText, rateButton, 18)
                            setContentView(layout)

                            val underlined = binding.firstView as TextView
                            // or keeps the existing paint flags and adds only the underline.
                            underlined.paintFlags = underlined.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                            val window: Window = getWindow()!!
                            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // Full width, with height following the content.
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // Back presses and taps outside do not close it.
                            setCancelable(false)


                            (binding.firstView as TextView).setOnClickListener(
                                RateClickListener(this, 0)
                            )

                            (binding.secondView as MaterialButton).setOnClickListener(
                                RateClickListener(this, 1)
                            )
                            return
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted, so the message names the first view that was
        // missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
