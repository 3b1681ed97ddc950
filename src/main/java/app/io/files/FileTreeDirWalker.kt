/*
 * Returns a directory's children before the directory itself. Each call yields the next child,
 * then the file itself once, then null. If listFiles() gives null, only the file itself is
 * returned.
 */
package app.io.files

import java.io.File

internal class FileTreeDirWalker(private val walk : FileTreeWalkIterator,
                                 file: File
) : FileNode(file) {

    override fun nextFile(): File? {
        while (true) {
            if (childrenLoaded.not() && children == null) {
                children = file.listFiles()
                // Records a failed listing so later calls do not call listFiles() again.
                if (children == null)
                    childrenLoaded = true
            }
            if (children != null && index < children!!.size)
                return children!![index++]
            if (!rootVisited) {
                rootVisited = true
                return file
            } else return null
        }
    }
    private var rootVisited: Boolean = false
    private var childrenLoaded: Boolean = false
    private var children: Array<out File>? = null
    private var index: Int = 0
}
