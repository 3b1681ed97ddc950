/*
 * Watches RecyclerView scrolling and calls back with the adapter position of the current snap
 * view, but only when that position differs from the last one reported.
 */
package scroll

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the position of the view the snap helper snaps to, each time it changes.
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val mode: ScrollMode,
    private val onPositionChanged: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * It starts at NO_POSITION, so the first snap view found is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mode != ScrollMode.NOTIFY_ON_SCROLL) return
        val layoutManager = recyclerView.layoutManager ?: return
        // There is no snap view when nothing is laid out, and then nothing is reported.
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            onPositionChanged(position)
        }
    }
}
