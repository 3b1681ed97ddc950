/*
 * Maps one status entry read from Firestore and converts it to a TimeSlot, with online as start
 * and offline as end.
 */
package app.document

import app.repository.TimeSlot

/**
 * One entry of a number's "status" collection: the moment it came online and the moment it went
 * offline, in epoch seconds.
 */
data class TimeSlotDocument(
    val online: Double = 0.0,
    val offline: Double = 0.0
) {
    fun timeSlot(): TimeSlot = TimeSlot(online, offline)
}
