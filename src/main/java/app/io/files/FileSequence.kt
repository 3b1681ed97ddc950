/*
 * Builds lazy File sequences in one of three modes, fixed by the constructor used. The modes are a
 * tree walk from start with direction BOTTOM_UP, a generator built from getInitialValue and
 * getNextValue, or another sequence passed through transformer. Each iterator() call creates a new
 * iterator that receives this object and reads the fields of its mode.
 */
package app.io.files

import java.io.File

// One class for three kinds of sequence; type selects which fields are in use
internal class FileSequence : Sequence<File> {
    /**
     * Set only by the constructors. The fields that belong to the other modes start as null.
     */
    private val type: Int
    var start: File? = null
    var direction: WalkDirection? = null
    var getInitialValue: (() -> File?)? = null
    var getNextValue: ((File) -> File?)? = null
    var sequence: Sequence<File>? = null
    var transformer: ((File) -> File?)? = null

    constructor(
        start: File
    ) {
        type = 0
        this.start = start
        this.direction = WalkDirection.BOTTOM_UP
    }

    constructor(
        getInitialValue: () -> File?,
        getNextValue: (File) -> File?
    ) {
        type = 1
        this.getInitialValue = getInitialValue
        this.getNextValue = getNextValue
    }

    constructor(sequence: Sequence<File>, transformer: (File) -> File?) {
        type = 2
        this.sequence = sequence
        this.transformer = transformer
    }


    override fun iterator(): Iterator<File> {
        when(type) {
            0 -> return FileTreeWalkIterator(this)
            1 -> return GenerateSequenceIterator(this)
            else -> return TransformingIterator(this)
        }
    }
}
