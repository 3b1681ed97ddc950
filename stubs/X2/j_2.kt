// Stand-in for a stream's transport state: the lock its writes take and the headers written.
package X2

import U2.h0_2

class j_2 {
    @JvmField val w = Any()
    @JvmField var headers: h0_2? = null
    @JvmField var path: String? = null

    companion object {
        /** Records the request headers and path for the stream. */
        @JvmStatic
        fun j(state: j_2, metadata: h0_2, path: String) {
            state.headers = metadata
            state.path = path
        }
    }
}
