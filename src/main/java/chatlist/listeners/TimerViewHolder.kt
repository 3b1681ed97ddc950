/*
 * Holds one chat list row's binding, together with the state that the animator update handler uses
 * to scramble the row's name and message text. That state is the animators, the last shuffle times
 * and the throttle intervals.
 */
package chatlist.listeners

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import databinding.ChatListBinding
import prefs.PreferencesStore
import java.util.Random

class TimerViewHolder(
    val context: UserChatListBlackActivity,
    val binding: ChatListBinding,
    val prefs: PreferencesStore,
    val onItemClick: ErrorLoggingFunction
) : RecyclerView.ViewHolder(binding.root) {

    var nameShuffleAnimator: ValueAnimator? = null
    var messageShuffleAnimator: ValueAnimator? = null
    /**
     * Both times start at 0, so the first animation frame always shuffles.
     */
    var lastNameShuffleTime = 0L
    var lastMessageShuffleTime = 0L
    val random = Random()
    val nameShuffleIntervalMs = 150L
    val messageShuffleIntervalMs = 250L

    /**
     * Swaps each position with a random one, so the result keeps the same characters in a new
     * order. Empty text is returned unchanged, and a single character always comes back the same.
     */
    fun shuffleText(text: String): String {
        if (text.isEmpty()) return text
        val chars = text.toCharArray()
        for (i in chars.indices) {
            val j = random.nextInt(chars.size)
            val temp = chars[i]
            chars[i] = chars[j]
            chars[j] = temp
        }
        return String(chars)
    }
}
