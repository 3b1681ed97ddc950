// Stand-in for a barcode writer: contents, format number and hints to a bit matrix.
package C2

import java.util.EnumMap

interface e {
    fun z(contents: String?, format: Int, hints: EnumMap<*, *>?): F2.b_2
}
