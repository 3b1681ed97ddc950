/*
 * Computes items one step ahead, on demand. hasNext and next share nextState, so hasNext can be
 * called any number of times without advancing.
 */
package app.io.files

import java.io.File

/**
 * Iterator of a generated file sequence: the initial value, then each next value from the one before,
 * up to the first null.
 */
internal class GenerateSequenceIterator(private val sequence: FileSequence) : Iterator<File> {
    private var nextItem: File? = null

    // -2: nothing computed yet, -1: the next item is due, 0: done, 1: nextItem is the next item
    private var nextState = -2

    private fun calcNext() {
        // The first call uses the initial value, and later calls feed the previous item to
        // getNextValue. For example, a, then b from a, then null from b yields a and b and ends.
        nextItem = if (nextState == -2) sequence.getInitialValue!!() else sequence.getNextValue!!(nextItem!!)
        nextState = if (nextItem == null) 0 else 1
    }

    override fun next(): File {
        if (nextState < 0) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        nextState = -1
        return nextItem!!
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) calcNext()
        return nextState == 1
    }
}
