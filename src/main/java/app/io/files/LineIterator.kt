/*
 * Reads lines lazily from the reader's source, which it casts to BufferedReader. hasNext() reads
 * one line ahead and holds it until next() takes it. eof stops further reads once readLine()
 * returns null. remove() always throws.
 */
package app.io.files

import java.io.BufferedReader

internal class LineIterator(private val reader: LineReader) : MutableIterator<String> {
    private var line: String? = null
    private var eof = false

    override fun hasNext(): Boolean {
        if (line == null && !eof) {
            line = (reader.source as BufferedReader).readLine()
            if (line == null) {
                eof = true
            }
        }
        return (line != null)
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val answer = line
        line = null
        return answer!!
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
