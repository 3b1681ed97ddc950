// Stand-in for a decoder request's state: closed and cancelled flags.
package state

class CodecState {
    @JvmField var closed = false
    @JvmField var cancelled = false
}
