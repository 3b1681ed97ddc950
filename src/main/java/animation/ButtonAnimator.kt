/*
 * Starts a looping grow-and-shrink pulse on a view and returns the running set, which is the only
 * handle for stopping it.
 */
package animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Draws the eye to a buy button: it pulses 1 -> 1.1 -> 1 every 2500 ms until the returned set is
 * cancelled.
 */
object ButtonAnimator {

    fun start(button: View): AnimatorSet {
        val scaleX = ObjectAnimator.ofFloat(button, "scaleX", 1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(button, "scaleY", 1f, 1.1f, 1f)
        listOf(scaleX, scaleY).forEach {
            it.duration = 2500
            it.repeatCount = ObjectAnimator.INFINITE
            // Each animator gets its own interpolator, so the speed eases near 1, near 1.1 and on
            // the way back to 1.
            it.interpolator = AccelerateDecelerateInterpolator()
        }
        return AnimatorSet().apply { playTogether(scaleX, scaleY); start() }
    }
}
