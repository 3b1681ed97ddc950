package notification

/** One scheduled reminder: its unique work id, texts and delay from scheduling time. */
data class NotificationConfig(
    val id: Int,
    val title: String,
    val subtitle: String,
    val delayMillis: Long
)
