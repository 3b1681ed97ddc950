// Stand-in for a numbered channel task: runs the channel's work on the executor it is posted to.
package tasks

import session.Channel

class IndexedRunnable(val target: Any?, val index: Int) : Runnable {
    override fun run() = (target as Channel).work.run()
}
