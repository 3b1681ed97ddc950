// Stand-in for Material's BottomSheetBehavior.StateSettlingTracker: keeps a settling sheet moving toward its target state.
package sheet

import android.view.View
import dispatch.TaskRunnable

class SettleTracker(val behavior: Any, private val view: View, var targetState: Int) {
    var posted = false

    /** Posts the next settling step for [state] on the next animation frame. */
    fun continueSettling(state: Int) {
        targetState = state
        if (!posted) {
            view.postOnAnimation(TaskRunnable(this, 5))
            posted = true
        }
    }
}
