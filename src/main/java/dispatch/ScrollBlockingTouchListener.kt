/*
 * Blocks all user touches on a RecyclerView: intercepting every event routes it to onTouchEvent,
 * which drops it, so neither scrolling nor item taps happen, while scrolling driven from code
 * still works.
 */
package dispatch

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class ScrollBlockingTouchListener : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
}
