/*
 * Walks one directory level. The first nextFile() call returns the node's own file. Later calls
 * list the children once and return them one by one in listFiles() order. The result is null once
 * they run out, or when listFiles() gives null or an empty array.
 */
package app.io.files

import java.io.File

internal class FileTreeChildWalker
    internal constructor(private val walk : FileTreeWalkIterator, file: File
) : FileNode (file) {

    override fun nextFile(): File? {
        if (!rootVisited) {
            rootVisited = true
            return file
        } else {
            if (children != null && index >= children!!.size)
                return null
            if (children == null) {
                children = file.listFiles()
                if (children == null || children!!.isEmpty())
                    return null
            }
            val array = children!!
            return array[index++]
        }
    }
    private var rootVisited: Boolean = false
    private var children: Array<out File>? = null
    private var index: Int = 0
}
