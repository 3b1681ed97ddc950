/*
 * Maps the source sequence's iterator lazily. hasNext passes straight through, and a null
 * transformed file fails at the !! in next.
 */
package app.io.files

import java.io.File

/**
 * Iterator of a transformed file sequence: each file of the source sequence through the transformer,
 * which must not give null.
 */
internal class TransformingIterator(private val sequence: FileSequence) : Iterator<File> {
    private val iterator = sequence.sequence!!.iterator()

    override fun next(): File = sequence.transformer!!(iterator.next())!!

    override fun hasNext(): Boolean = iterator.hasNext()
}
