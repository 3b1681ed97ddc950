// Stand-in for the barcode format names: format numbers count zxing's formats from 1.
package C2

import com.google.zxing.BarcodeFormat

object a_2 {
    @JvmStatic
    fun t(format: Int): String = BarcodeFormat.values().getOrNull(format - 1)?.name.toString()
}
