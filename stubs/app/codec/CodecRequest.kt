// Stand-in for a decoder session's request: its state and how it finishes.
package app.codec

import state.CodecState

class CodecRequest(@JvmField val state: CodecState) {
    /** Finishing closes the request. */
    fun finish() {
        state.closed = true
    }
}
