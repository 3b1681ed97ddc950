/*
 * Tests that CharRange includes both ends, prints as start..end, and treats every range whose
 * start is after its end as empty and equal to CharRange.EMPTY.
 */
package ranges

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CharRangeTest {
    @Test
    fun iteratesFromStartToEndInclusive() {
        // 'a'..'e' with both ends included gives five characters.
        val range = CharRange('a', 'e')
        assertEquals(listOf('a', 'b', 'c', 'd', 'e'), range.toList())
        assertTrue('c' in range)
        assertEquals("a..e", range.toString())
    }

    @Test
    fun emptyRangesAreEqualAndYieldNothing() {
        // A start after the end gives an empty range, whatever the bounds.
        val empty = CharRange('b', 'a')
        assertTrue(empty.isEmpty())
        assertEquals(CharRange.EMPTY, empty)
        // Equal ranges must hash alike, so every empty range shares EMPTY's hash code.
        assertEquals(CharRange.EMPTY.hashCode(), empty.hashCode())
        val iterator = empty.iterator()
        assertFalse(iterator.hasNext())
        // Calling next on an exhausted iterator must throw rather than give a value.
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
    }
}
