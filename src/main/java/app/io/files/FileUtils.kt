package app.io.files

import java.io.File

/**
 * Method to delete a whole directory with its files; false when something could not be deleted.
 */
internal fun File.deleteRecursively(): Boolean {
    var res = true
    var path: File
    // The sequence is built bottom-up, so contents can be deleted before their directory.
    val iterator = FileTreeWalkIterator(FileSequence(this))
    while (iterator.hasNext()) {
        path = iterator.next()
        // A path that no longer exists counts as deleted.
        if ((path.delete() || !path.exists()).not())
            res = false
    }
    return res
}
/**
 * A rooted relative path is returned unchanged. Otherwise it is joined with one separator, so
 * File("/").resolve("b") gives "/b".
 */
internal fun File.resolve(relative: String): File {

    val rel = File(relative)
    var c: Int = 0
    val path: String = rel.path
    val separatorChar = File.separatorChar
    // Length of the root part of the relative path; a rooted path is used as it is
    val separator: kotlin.Int = path.indexOf(separatorChar, startIndex = 0, ignoreCase = false)

    if (separator == 0) {

        var secondSeptar = 1;

        // With a doubled leading separator, the root runs through the separator after the share
        // name. Separator separator host separator share separator x gives 13.
        if(path.length > 1 && path.get(1) == File.separatorChar){

            val thirdSastar = path.indexOf(separatorChar, startIndex = 2, ignoreCase = false)
            if (thirdSastar < 0) {
                c = 1
                secondSeptar = if (thirdSastar < 0) c else thirdSastar+1
            } else {
                c = 1
                val fourthSeparator = path.indexOf(separatorChar, startIndex = thirdSastar + 1, ignoreCase = false)
                secondSeptar = if (fourthSeparator >= 0) fourthSeparator + 1 else path.length
            }
        }

        c = secondSeptar
    } else if (separator > 0) {
        // A drive prefix such as "C:" plus a separator gives a root length of 3.
        c = if (path.get(separator - 1) == ':') separator + 1 else 0
    } else if (separator == -1 && path.endsWith(':'))
        // A bare drive such as "C:" counts as entirely root.
        c = path.length
    else
        c = 0

    return when {
        c > 0 -> rel
        this.toString().isEmpty() || this.toString().endsWith(separatorChar) -> File(this.toString() + rel)
        else -> File(this.toString() + separatorChar + rel)
    }
}
