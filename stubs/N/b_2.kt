// Stand-in for an encoder that writes data to a file.
package N

import java.io.File

interface b_2 {
    fun j(data: Any, file: File, options: i_2): Boolean
}
