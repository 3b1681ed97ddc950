/*
 * Runnable posted to a Premium04Activity view to do work that depends on measured sizes. Action 0
 * paints labelOne's text with a three-colour gradient, and any other action slides footerView to
 * the right by its own width.
 */
package app.paywall

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import com.app.corelog.ui.premium.Premium04Activity

class Premium04GradientRunnable(private val activity: Premium04Activity, private val action: Int) :
    Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Paint the label's text with a gradient spanning its measured width
                val binding = activity.binding
                                val text = binding.labelOne.text.toString()
                val textWidth = binding.labelOne.paint.measureText(text)
                val textSize = binding.labelOne.textSize.toFloat()
                                // The gradient runs from (0,0) to (text width, text size), so 200
                                // px wide text at size 48 spans that box diagonally. The middle
                                // colour sits 30 percent along, and CLAMP repeats the end colours
                                // beyond the box.
                                binding.labelOne.paint.shader = LinearGradient(
                    0.0f, 0.0f, textWidth, textSize,
                    intArrayOf(Color.parseColor("#91E378"), Color.parseColor("#85CF7A"), Color.parseColor("#5D6CE6")),
                    floatArrayOf(0.0f, 0.3f, 1.0f),
                    Shader.TileMode.CLAMP
                )
                // Changing the paint's shader does not redraw the view, so invalidate is needed
                // for the gradient to appear.
                binding.labelOne.invalidate()
            }
            else -> {
                // Slide the footer out by its own width
                val binding = activity.binding
                // A footer not yet laid out reports width 0 and would not move.
                val footerWidth = binding.footerView.width.toFloat()
                binding.footerView.animate()
                    .translationX(footerWidth)
                    .setDuration(250L)
                    .start()
            }
        }
    }
}
