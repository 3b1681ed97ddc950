/*
 * Yields files lazily through AbstractIterator. Each computeNext asks the top of a stack of
 * per-directory nodes for its next file, popping exhausted nodes and pushing a new node for each
 * subdirectory found.
 */
package app.io.files

import java.io.File
import java.util.ArrayDeque

/**
 * Walks the tree under the sequence's start. Each directory gets a walker of the sequence's direction,
 * kept on a stack while it hands out its files; a subdirectory it hands out is walked in turn.
 */
internal class FileTreeWalkIterator(private val sequence: FileSequence) : AbstractIterator<File>() {
    private val state = ArrayDeque<FileNode>()

    init {
        val start = sequence.start!!
        when {
            // A start that is neither a directory nor a file, such as a missing path, ends the
            // walk before the first item.
            start.isDirectory -> state.push(directoryNode(start))
            start.isFile -> state.push(SingleFileNode(start))
            else -> done()
        }
    }

    override fun computeNext() {
        val next = gotoNext()
        if (next != null) setNext(next) else done()
    }

    private fun directoryNode(directory: File): FileNode =
        if (sequence.direction == WalkDirection.TOP_DOWN) FileTreeChildWalker(this, directory)
        else FileTreeDirWalker(this, directory)

    private tailrec fun gotoNext(): File? {
        val top = state.peek() ?: return null
        val file = top.nextFile()
        return when {
            file == null -> {
                state.pop()
                gotoNext()
            }
            // A node hands out its own directory once, and that directory is yielded rather than
            // pushed again. Plain files are yielded directly.
            file == top.file || !file.isDirectory -> file
            else -> {
                // tailrec makes the recursion a loop, so deep trees do not grow the call stack.
                state.push(directoryNode(file))
                gotoNext()
            }
        }
    }

    // A start that is a plain file is the whole walk
    private class SingleFileNode(file: File) : FileNode(file) {
        private var visited = false

        override fun nextFile(): File? = if (visited) null else file.also { visited = true }
    }
}
