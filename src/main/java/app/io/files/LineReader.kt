/*
 * Each call to iterator builds a LineIterator over this same reader.
 */
package app.io.files

import java.io.BufferedReader

/**
 * The lines of a reader as a sequence, read one at a time as the iteration goes.
 */
class LineReader(val source: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = LineIterator(this)
}
