// Stand-in for gRPC's Status and a channel state listener.
package rpc

class CallStatus(val code: String, val description: String?) {
    fun withDescription(text: String) = CallStatus(code, text)

    companion object {
        val UNAVAILABLE = CallStatus("UNAVAILABLE", null)
    }
}

fun interface ChannelListener {
    fun notifyChange()
}
