/*
 * An immutable snapshot of a countdown's status and the texts and progress displayed.
 */
package timer

data class TimerState(
    val status: TimerStatus,
    val remainingTime: Long,
    val type: TimerType,
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val buttonVisibility: Boolean,
    val progressPercentage: Int,
)
