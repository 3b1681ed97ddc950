/*
 * Sorts time slots ascending by start; equal starts compare as zero, so a stable sort keeps their
 * input order.
 */
package app.sort

import app.repository.TimeSlot

/**
 * Orders time slots by their start, earliest first. kind tells which sort built it; the
 * generated activity slots use 4.
 */
class TimeSlotComparator(private val kind: Int) : Comparator<TimeSlot> {
    override fun compare(first: TimeSlot, second: TimeSlot): Int = first.start.compareTo(second.start)
}
