/*
 * Runs one countdown at a time for the INITIAL, BOOST and EXTRA timer types as a main-thread
 * coroutine and exposes what the screen shows through a StateFlow. startTimer picks a duration and
 * launches a loop that ticks once per second, calling publishState on each tick. When the count
 * reaches zero, complete publishes COMPLETED. publishState derives progress, titles, button text
 * and visibility from type and status. saveState persists the first running snapshot to
 * SharedPreferences. Progress stays 0 unless the duration fields are set, because publishState
 * uses them as totals.
 */
package timer

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.app.corelog.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TimerController(private val activity: AppCompatActivity) {

    val preferences = activity.getSharedPreferences("TimerPrefs", Context.MODE_PRIVATE)

    /**
     * Total seconds per timer type. These are the fallback durations in startTimer and the 100%
     * mark in publishState.
     */
    var initialDuration = 0L
    var boostDuration   = 0L
    var extraDuration   = 0L

    /**
     * Set when an EXTRA countdown completes; nothing in this class clears it.
     */
    var extraConsumed = false
    /** Set while a countdown runs; the settings reset clears it. */
    var isRunning = false
    /** Whether the chat list shows its info line under the timer. */
    var showInfo = false
    /**
     * Main dispatcher keeps field writes and state updates on the UI thread. SupervisorJob stops
     * one failed tick job from cancelling the scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var tickJob: Job? = null

    /**
     * Matches what publishState gives for INITIAL and NOT_STARTED, except the button text, which
     * is engagement_time_ready here rather than action_start.
     */
    private val stateFlow = MutableStateFlow(
        TimerState(
            status = TimerStatus.NOT_STARTED,
            remainingTime = 0,
            type = TimerType.INITIAL,
            title = activity.getString(R.string.engagement_time),
            subtitle = activity.getString(R.string.choose_coachee_instruction),
            buttonText = activity.getString(R.string.engagement_time_ready),
            buttonVisibility = true,
            progressPercentage = 0
        )
    )

    val state: StateFlow<TimerState> = stateFlow
    /**
     * Only one countdown runs at a time, so starting any timer cancels the previous one.
     */
    fun startTimer(timerType: TimerType, durationSeconds: Long?) {
        if (tickJob?.isActive == true) {
            tickJob?.cancel()
        }
        // A given value overrides the stored duration for this timer type
        val duration = durationSeconds ?: when (timerType) {
            TimerType.INITIAL -> initialDuration
            TimerType.BOOST -> boostDuration
            TimerType.EXTRA -> extraDuration
        }

        // Stored only with the first snapshot; the loop counts ticks and does not read the clock
        // again.
        val startTime = System.currentTimeMillis()

        tickJob = scope.launch {
            isRunning = true
            publishState(timerType, status = TimerStatus.RUNNING, duration)
            // Saved once per start, right after the first RUNNING state; later ticks are not
            // persisted.
            saveState(stateFlow.value, startTime)
            var remaining = duration
            // Example: a duration of 3 publishes 3, then 2, 1 and 0 about a second apart, then
            // completes. A duration of 0 or less skips the loop and completes at once.
            while (remaining > 0) {
                delay(1000)
                remaining -= 1
                publishState(timerType, status = TimerStatus.RUNNING, remaining)
            }

            complete(timerType)
        }
    }
    /**
     * start_time is written only when non-null, so passing null leaves any earlier value in place.
     */
    fun saveState(
        state: TimerState,
        startTime: Long?
    ) {
        preferences.edit {
            putString("timer_type", state.type.name)
            putLong("remaining_time", state.remainingTime)
            putString("timer_status", state.status.name)
            startTime?.let { putLong("start_time", it) }
        }


    }
    /**
     * Clears isRunning and publishes COMPLETED with 0 remaining; EXTRA also marks extraConsumed.
     */
    fun complete(timerType: TimerType) {
        isRunning = false
        when (timerType) {
            TimerType.INITIAL -> {
                publishState(timerType, TimerStatus.COMPLETED, 0L)
            }
            TimerType.BOOST -> {
                publishState(timerType, TimerStatus.COMPLETED, 0L)
            }

            TimerType.EXTRA -> {
                extraConsumed = true
                publishState(TimerType.EXTRA, TimerStatus.COMPLETED, 0L)
            }
        }
    }
    fun publishState(
        type: TimerType,
        status: TimerStatus,
        remainingTime: Long
    ) {
        val total = when (type) {
            TimerType.INITIAL -> initialDuration
            TimerType.BOOST -> boostDuration
            TimerType.EXTRA -> extraDuration
        }

        // Example: total 300 and remaining 120 give 180 * 100 / 300 = 60. Integer division
        // truncates, and a zero total gives 0 instead of dividing by zero.
        val percentage = if (total > 0) ((total - remainingTime) * 100 / total).toInt() else 0

        // The first matching branch wins. Combinations not listed, such as RUNNING EXTRA or
        // NOT_STARTED BOOST, keep the current title and subtitle.
        val (title, subtitle) = when {
            status == TimerStatus.NOT_STARTED && type == TimerType.INITIAL ->
                activity.getString(R.string.engagement_time) to activity.getString(R.string.choose_coachee_instruction)

            status == TimerStatus.RUNNING && type == TimerType.INITIAL ->
                activity.getString(R.string.engagement_time_running) to activity.getString(R.string.main_timer_description)

            status == TimerStatus.RUNNING && type == TimerType.BOOST ->
                activity.getString(R.string.engagement_time_running) to activity.getString(R.string.boost_timer_running_description)

            status == TimerStatus.PAUSED ->
                activity.getString(R.string.engagement_time_paused) to activity.getString(R.string.timer_paused_description)

            status == TimerStatus.COMPLETED && (type == TimerType.INITIAL || type == TimerType.BOOST) ->
                activity.getString(R.string.engagement_time_running) to activity.getString(R.string.timer_completed_description)

            status == TimerStatus.COMPLETED && type == TimerType.EXTRA ->
                activity.getString(R.string.extra_time) to activity.getString(R.string.extra_completed_description)

            else -> stateFlow.value.title to stateFlow.value.subtitle
        }

        // Same fallback rule. Running BOOST or EXTRA keeps the previous text, and the visibility
        // rule below hides that button anyway.
        val buttonText = when {
            status == TimerStatus.NOT_STARTED && type == TimerType.INITIAL ->
                activity.getString(R.string.action_start)

            status == TimerStatus.RUNNING && type == TimerType.INITIAL ->
                activity.getString(R.string.question_finished)

            status == TimerStatus.PAUSED ->
                activity.getString(R.string.action_resume)

            status == TimerStatus.COMPLETED && (type == TimerType.INITIAL || type == TimerType.BOOST) ->
                activity.getString(R.string.extra_use_extra_time)

            status == TimerStatus.COMPLETED && type == TimerType.EXTRA ->
                activity.getString(R.string.done)

            else -> stateFlow.value.buttonText
        }

        // INITIAL keeps its button while running.
        val isButtonVisible = when {
            status == TimerStatus.RUNNING && (type == TimerType.BOOST || type == TimerType.EXTRA) -> false
            else -> true
        }

        // Assigning a new value emits to collectors. StateFlow skips the emission when the new
        // state equals the current one.
        stateFlow.value = TimerState(
            status = status,
            remainingTime = remainingTime,
            type = type,
            title = title,
            subtitle = subtitle,
            buttonText = buttonText,
            buttonVisibility = isButtonVisible,
            progressPercentage = percentage
        )
    }
}
