/*
 * The answer arrives through the result callback, not a return value, and all times are epoch
 * seconds.
 */
package app.repository

/** Reads the tracked numbers' online sessions. */
interface Repository {
    fun findNumberByPhone(
        phoneNumber: String,
        currentTimestampInSeconds: Double,
        startOfTodayTimestampInSeconds: Double,
        result: (Any?) -> Unit
    )
}
