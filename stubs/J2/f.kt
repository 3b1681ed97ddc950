// Stand-in for the EAN-13 barcode writer, on zxing's.
package J2

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer
import java.util.EnumMap

class f(@JvmField val kind: Int) : C2.e {
    @Suppress("UNCHECKED_CAST")
    override fun z(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix =
        EAN13Writer().encode(contents, BarcodeFormat.values()[format - 1], 0, 0, hints as Map<EncodeHintType, *>?)
}
