/*
 * Slides a paywall highlight sideways once its views are measured, casting the activity by kind to
 * reach its binding.
 */
package tasks

import androidx.appcompat.app.AppCompatActivity
import com.app.corelog.ui.premium.Premium02Activity
import com.app.corelog.ui.premium.Premium03Activity

/**
 * Posted to a paywall's highlight so it runs after layout, when widths are known. Kind 5 slides
 * Premium02's highlight by its own width; any other kind slides Premium03's highlight by the width
 * of the first option, onto the second plan.
 */
class ViewTask(private val activity: AppCompatActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val overlay = (activity as Premium02Activity).binding.overlayView
                // Moves the highlight right by its own width over 250 ms. For example, a view 120
                // px wide ends 120 px from its laid-out place.
                overlay.animate().translationX(overlay.width.toFloat()).setDuration(250L).start()
            }
            else -> {
                val binding = (activity as Premium03Activity).binding
                // Moves the second progress view by the first one's width. The cast throws if the
                // activity is not a Premium03Activity.
                binding.progressTwo.animate().translationX(binding.progressOne.width.toFloat()).setDuration(250).start()
            }
        }
    }
}
