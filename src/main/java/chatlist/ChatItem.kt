package chatlist

import androidx.annotation.DrawableRes

/**
 * One row of the chat list. name and message are shown with their letters shuffled; time is the
 * label on the right, such as "17:20".
 */
data class ChatItem(
    val name: String,
    val message: String,
    val preview: String,
    @DrawableRes val avatar: Int,
    val time: String,
    val isMuted: Boolean,
    val isUnread: Boolean,
    val isImportant: Boolean
)
