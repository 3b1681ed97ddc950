/*
 * Checks that EnumEntriesList over Size.values() acts as a read-only list in declaration order,
 * and that Java serialization reads it back as an EnumEntries equal to the same constants.
 */
package enums

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class EnumEntriesListTest {
    private enum class Size { S, M, L }

    @Test
    fun entriesListTheConstantsInOrder() {
        val entries = EnumEntriesList(Size.values())
        assertEquals(listOf(Size.S, Size.M, Size.L), entries)
        // indexOf matches the ordinal: M is second, at index 1.
        assertEquals(1, entries.indexOf(Size.M))
        assertTrue(Size.L in entries)
        // With three constants the valid indices are 0 to 2, so index 3 must throw.
        assertThrows(IndexOutOfBoundsException::class.java) { entries[3] }
    }

    @Test
    fun entriesSurviveSerialization() {
        val bytes = ByteArrayOutputStream()
        // use closes the stream, which flushes the written bytes before they are read back.
        ObjectOutputStream(bytes).use { it.writeObject(EnumEntriesList(Size.values())) }
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject()
        // Only the EnumEntries type is required of the object read back, not EnumEntriesList
        // itself.
        assertTrue(read is EnumEntries<*>)
        assertEquals(Size.values().toList(), read)
    }
}
