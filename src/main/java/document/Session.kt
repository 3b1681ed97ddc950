package document

/**
 * One online session of a tracked number, from start to end in epoch seconds.
 */
data class Session(val start: Long, val end: Long)
