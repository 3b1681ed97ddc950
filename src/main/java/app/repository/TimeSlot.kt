package app.repository

/**
 * One online session of a tracked number, from start to end in epoch seconds.
 */
data class TimeSlot(val start: Double, val end: Double)
