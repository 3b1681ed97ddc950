// Stand-in for a binary-to-text encoding; c is the standard base64 one.
package o2

import java.util.Base64

class e {
    fun c(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    companion object {
        @JvmField val c = e()
    }
}
