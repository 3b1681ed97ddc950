// Stand-in for transport-runtime's WorkInitializer: its guard (colorScheme), event store (b) and upload scheduler (c).
package presentation

import backend.BackendContext

class Presenter(@JvmField val colorScheme: Any, @JvmField val b: Any, @JvmField val c: Scheduler) {
    /** Schedules an upload of one context's events. */
    fun interface Scheduler {
        fun a(context: BackendContext, attempt: Int, force: Boolean)
    }
}
