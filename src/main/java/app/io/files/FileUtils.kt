/*
 * Holds File extensions. deleteRecursively runs a FileTreeWalkIterator over a FileSequence rooted
 * at this file and deletes each path it yields. resolve appends a relative path unless that path
 * has a root.
 */
package app.io.files

import java.io.File

/**
 * Method to delete a whole directory with its files; false when something could not be deleted.
 */
internal fun File.deleteRecursively(): Boolean {
    var res = true
    var path: File
    val iterator = FileTreeWalkIterator(FileSequence(this))
    while (iterator.hasNext()) {
        path = iterator.next()
        // A path that is already gone counts as deleted. Any other failure makes the result false,
        // but the walk goes on.
        if ((path.delete() || !path.exists()).not())
            res = false
    }
    return res
}
internal fun File.resolve(relative: String): File {

    val rel = File(relative)
    var rootLength: Int = 0
    val path: String = rel.path
    val separatorChar = File.separatorChar
    // Length of the root part of the relative path; a rooted path is used as it is
    val separator: Int = path.indexOf(separatorChar, startIndex = 0, ignoreCase = false)

    // Any leading separator gives a positive root length, so the relative path is returned as it
    // is, as for "/a" or "//host/share/x".
    if (separator == 0) {

        var rootEnd = 1;

        if(path.length > 1 && path.get(1) == File.separatorChar){

            val thirdSeparator = path.indexOf(separatorChar, startIndex = 2, ignoreCase = false)
            if (thirdSeparator < 0) {
                rootLength = 1
                rootEnd = if (thirdSeparator < 0) rootLength else thirdSeparator+1
            } else {
                rootLength = 1
                val fourthSeparator = path.indexOf(separatorChar, startIndex = thirdSeparator + 1, ignoreCase = false)
                rootEnd = if (fourthSeparator >= 0) fourthSeparator + 1 else path.length
            }
        }

        rootLength = rootEnd
    } else if (separator > 0) {
        // A separator right after ':' marks a drive root, so "C:/x" gives 3.
        rootLength = if (path.get(separator - 1) == ':') separator + 1 else 0
    } else if (separator == -1 && path.endsWith(':'))
        rootLength = path.length
    else
        rootLength = 0

    return when {
        rootLength > 0 -> rel
        // Joins with no extra separator when this path is empty or already ends in one, so "/" and
        // "a" give "/a".
        this.toString().isEmpty() || this.toString().endsWith(separatorChar) -> File(this.toString() + rel)
        else -> File(this.toString() + separatorChar + rel)
    }
}
