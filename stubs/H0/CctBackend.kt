// Stand-in for transport-runtime's CCT backend pieces (obfuscated H0.*): the HTTP request, the backend's encoder and read timeout, and the response.
package H0

import java.io.Writer
import java.net.URL

/** A request to [a] carrying payload [b] and, when set, API key [c]. */
class b_2(val a: URL, val b: Any?, val c: String?)

/** The backend: [a] writes a payload as JSON, [g] is the read timeout in ms. */
class d(val a: Encoder, val g: Int) {
    fun interface Encoder {
        fun encode(value: Any?, writer: Writer)
    }
}

/** A reply: status code, redirect target and the wait before the next request. */
class c_2(val code: Int, val redirect: URL?, val nextRequestMillis: Long)
