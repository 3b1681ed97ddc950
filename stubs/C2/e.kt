// Stand-in for a barcode writer: contents, format number and hints to a bit matrix.
package C2

import com.google.zxing.common.BitMatrix
import java.util.EnumMap

interface e {
    fun z(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix
}
