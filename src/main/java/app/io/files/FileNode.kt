package app.io.files

import java.io.File

/**
 * One directory level of a file tree walk, handing out the files of that level one at a time.
 */
internal abstract class FileNode(val file: File) {
    /**
     * The next file of this level, or null when the level is done.
     */
    abstract fun nextFile(): File?
}
