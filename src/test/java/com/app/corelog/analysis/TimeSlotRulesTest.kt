/*
 * Checks the output of NumberRepository.generateTimeSlots, each check repeated 20 times on fresh
 * output. at turns a day and hour of a fixed month into epoch seconds in the default time zone,
 * the unit the slots use. One test checks the order and length of the slots; the other checks that
 * a window opening at night holds nothing back until morning.
 */
package com.app.corelog.analysis

import app.repository.NumberRepository
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The generated activity slots of a new number (NumberRepository.generateTimeSlots). */
class TimeSlotRulesTest {

    private fun at(day: Int, hour: Int): Double =
        Calendar.getInstance().apply { set(2024, Calendar.JUNE, day, hour, 0, 0); set(Calendar.MILLISECOND, 0) }
            .timeInMillis / 1000.0

    @Test
    fun slotsAreSortedAndEachLastsOneSecondToHalfAnHourFromTheStartOn() {
        val start = at(10, 12)
        repeat(20) {
            val slots = NumberRepository.generateTimeSlots(start)
            assertEquals(slots.sortedBy { it.start }, slots)
            // Every slot starts at or after start and lasts from 1 to 1800 seconds, both ends
            // included.
            slots.forEach { assertTrue(it.start >= start && it.end - it.start in 1.0..1800.0) }
        }
    }

    @Test
    fun nothingStartsBeforeTenWhenTheWindowOpensAtNight() {
        repeat(20) {
            // A window opening at 22:00 on day 10 gives no slot before 10:00 on day 11.
            assertTrue(NumberRepository.generateTimeSlots(at(10, 22)).all { it.start >= at(11, 10) })
        }
    }
}
