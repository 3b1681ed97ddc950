// Stand-in name for a barcode bit matrix, which zxing serves.
package F2

typealias b_2 = com.google.zxing.common.BitMatrix
