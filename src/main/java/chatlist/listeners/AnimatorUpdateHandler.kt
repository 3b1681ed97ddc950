package chatlist.listeners

import android.animation.ValueAnimator
import chatlist.ChatItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable

class AnimatorUpdateHandler(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(p1: ValueAnimator) {
        when (kind) {
            0 -> {
                val currentTime = System.currentTimeMillis()
                val viewHolder = first as TimerViewHolder
                val chat = second as ChatItem
                // Throttles reshuffling so the name changes at most once per nameShuffleIntervalMs (150 ms), even
                // though updates arrive every frame.
                if (currentTime - viewHolder.lastNameShuffleTime > viewHolder.nameShuffleIntervalMs) {
                    viewHolder.binding.nameText.text = viewHolder.shuffleText(chat.name)
                    viewHolder.lastNameShuffleTime = currentTime
                }
            }
            1 -> {
                val currentTime = System.currentTimeMillis()
                val viewHolder = first as TimerViewHolder
                val chat = second as ChatItem
                // The same throttle for the message text, using messageShuffleIntervalMs (250 ms).
                if (currentTime - viewHolder.lastMessageShuffleTime > viewHolder.messageShuffleIntervalMs) {
                    viewHolder.binding.messageText.text = viewHolder.shuffleText(chat.message)
                    viewHolder.lastMessageShuffleTime = currentTime
                }
            }
            else -> {
                val appBarLayout = first as AppBarLayout
                // animatedValue must be a Float here, otherwise a ClassCastException is thrown.
                val elevation = p1.animatedValue as Float
                (second as MaterialShapeDrawable).elevation = elevation
                val mBackground = appBarLayout.statusBarForeground
                // The status bar foreground is updated only when it is a MaterialShapeDrawable.
                if (mBackground is MaterialShapeDrawable) {
                    mBackground.elevation = elevation
                }
            }
        }
    }
}
