/*
 * Makes the special-offer list appear endless. After each scroll it checks the last fully visible
 * item, and once that item reaches the tail of the labels list it snaps back to an earlier
 * position. The adapter sizes are read on every call, so changes to either list take effect on the
 * next scroll.
 */
package dispatch

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity

class ListScrollListener(
    val activity: SpecialOfferActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast requires a LinearLayoutManager. findLastCompletelyVisibleItemPosition returns
        // -1 when no item is fully visible, which never reaches a positive threshold.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findLastCompletelyVisibleItemPosition()
        // For example, 30 labels and 10 items give a threshold of 20, so once position 20 is fully
        // visible the list jumps back to position 10.
        val threshold = activity.adapter.labels.size - activity.adapter.items.size
        // Jump back once the repeated items are reached so the list keeps looping.
        if (position >= threshold) {
            recyclerView.scrollToPosition(activity.adapter.items.size)
        }
    }
}
