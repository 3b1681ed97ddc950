/*
 * Adapts the items list to chat rows. Each holder gets the activity, the binding, the preference
 * store and an ErrorLoggingFunction of kind 0. Binding sets the avatar and the time directly,
 * while the name and message text are left to the update handlers of the two animators, which get
 * the holder and the item.
 */
package chatlist.listeners

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatlist.ChatItem
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import databinding.ChatListBinding
import prefs.PreferencesStore

/**
 * The chat rows. Each bound row keeps shuffling the letters of its name and message through two
 * endless animators (AnimatorUpdateHandler kinds 0 and 1).
 */
class WpAdapter(
    private val activity: UserChatListBlackActivity,
    private val prefs: PreferencesStore
) : RecyclerView.Adapter<TimerViewHolder>() {

    /**
     * Changes to this list reach the screen only after the adapter is notified, and nothing in
     * this class notifies it.
     */
    var items: ArrayList<ChatItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerViewHolder {
        val binding = ChatListBinding.inflateItem(LayoutInflater.from(parent.context), parent)
        return TimerViewHolder(activity, binding, prefs, ErrorLoggingFunction(0))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TimerViewHolder, position: Int) {
        val item = items[position]
        holder.binding.avatarImage.setImageResource(item.avatar)
        holder.binding.timeText.text = item.time
        // A recycled holder stops the animators of the row it showed before.
        holder.nameShuffleAnimator?.cancel()
        holder.messageShuffleAnimator?.cancel()
        holder.nameShuffleAnimator = shuffleAnimator(AnimatorUpdateHandler(0, holder, item))
        holder.messageShuffleAnimator = shuffleAnimator(AnimatorUpdateHandler(1, holder, item))
    }

    /**
     * Each animator runs from 0 to 1 over 1000 ms and repeats forever, so its handler is called on
     * every frame until it is cancelled; it starts as soon as the row is bound.
     */
    private fun shuffleAnimator(handler: AnimatorUpdateHandler): ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(handler)
            start()
        }
}
