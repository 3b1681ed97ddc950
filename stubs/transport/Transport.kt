// Stand-in for gRPC/OkHttp transport internals: channel, subchannel and retry pieces, their tasks, and the pending-task and limit helpers.
package transport

import rpc.CallStatus
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Logger

/** Work scheduled for later that can be called off. */
class PendingTask {
    var cancelled = false
    fun cancel() {
        cancelled = true
    }
}

interface ManagedTransport {
    fun shutdown(status: CallStatus)
    fun shutdownNow()
}

class ManagedChannelCore(val delayedTransport: ManagedTransport) {
    val idleTimer = PendingTask()
    var shutdownRequested = false
    var connected = false

    /** Leaves idle mode so calls connect again. */
    fun reconnect() {
        connected = true
    }

    companion object {
        val SHUTDOWN_STATUS = CallStatus.UNAVAILABLE.withDescription("Channel shutdown invoked")
    }
}

class ReadyNotifier(val listener: Listener) {
    fun interface Listener {
        fun onReady()
    }
}

class DeferredCall(val callback: Callback) {
    fun interface Callback {
        fun fire()
    }
}

class SubchannelTask(val subchannel: Any)

class SubchannelHolder(val subchannel: SubchannelState)

class IdleTask(val channel: ManagedChannelCore)

/** Shuts the subchannel's transport down with [status]. */
class ShutdownTask(val subchannel: SubchannelState, val status: CallStatus, val kind: Int) : Runnable {
    override fun run() {
        subchannel.activeTransport?.shutdown(status)
    }
}

class RetryScheduler(val state: State, private val action: Runnable) {
    var pendingTask: PendingTask? = null
    fun retry() = action.run()

    fun interface State {
        fun isActive(): Boolean
    }
}

class ListenerHolder(val listener: Any)

class RetryStream(val drainer: Drainer, private val attemptDrainer: (Any?) -> Unit) {
    var cancelled = false
    fun drainAttempt(attempt: Any?) = attemptDrainer(attempt)

    fun interface Drainer {
        fun drain()
    }
}

class StreamTask(val owner: Owner, val attempt: Any?) {
    class Owner(val stream: Any)
}

/** Runs the tasks given to it one after another, in order. */
class SerialRunner : Executor {
    private val queue = ConcurrentLinkedQueue<Runnable>()
    /**
     * Only queues the task, which runs when drainQueue is called; gRPC's
     * SynchronizationContext.execute also drains at once.
     */
    override fun execute(task: Runnable) {
        queue.add(task)
    }
    fun drainQueue() {
        while (true) (queue.poll() ?: return).run()
    }
}

class AtomicLimit(val name: String, val value: AtomicLong) {
    companion object {
        val logger: Logger = Logger.getLogger(AtomicLimit::class.java.name)
    }
}
