/*
 * Lifecycle states of a timer, from never started through running or paused to finished.
 */
package timer

enum class TimerStatus {
    NOT_STARTED,
    RUNNING,
    PAUSED,
    COMPLETED
}
