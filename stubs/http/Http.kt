// Stand-in for OkHttp-gRPC transport internals: the HTTP transport, its write buffer and sink, and the async writer that flushes them.
package http

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.net.Socket
import java.util.concurrent.Executor

class Buffer {
    val bytes = ByteArrayOutputStream()
    val size: Long get() = bytes.size().toLong()
}

interface Sink : Closeable {
    fun write(source: Buffer, byteCount: Long)
}

class AsyncWriter(val sink: Sink?, val buffer: Buffer, val transport: HttpTransport, val socket: Socket?)

class HttpTransport(val executor: Executor, val readerTask: Runnable) {
    val lock = Any()
    var maxConcurrentStreams = 0
    val pendingStreams = ArrayDeque<Runnable>()
    var failure: IOException? = null

    /** Starts waiting streams while the stream limit allows. */
    fun startPendingStreams() {
        // Counts only streams started here; gRPC's OkHttp transport counts all open streams
        // against the limit.
        var started = 0
        while (started++ < maxConcurrentStreams) (pendingStreams.removeFirstOrNull() ?: return).run()
    }

    fun onException(e: IOException) {
        failure = e
    }
}
