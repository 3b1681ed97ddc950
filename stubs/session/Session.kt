// Stand-in for a decoder session and its helpers: the session's open request, a worker step, and a channel with its executor.
package session

import app.codec.CodecRequest
import java.util.concurrent.Executor

class Session {
    @JvmField var request: CodecRequest? = null
    @JvmField var current: Any? = null
}

class Worker(private val step: Runnable) {
    fun update() = step.run()
}

class Holder(@JvmField val channel: Channel)

/** [work] is what the channel runs when a task reaches its [executor]. */
class Channel(@JvmField val executor: Executor, val work: Runnable)
