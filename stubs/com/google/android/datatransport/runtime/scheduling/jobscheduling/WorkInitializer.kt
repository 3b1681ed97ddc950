// Stand-in for transport-runtime's WorkInitializer: its guard, event store and upload scheduler.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import backend.BackendContext

class WorkInitializer(@JvmField val guard: Any, @JvmField val eventStore: Any, @JvmField val scheduler: Scheduler) {
    /** Schedules an upload of one context's events. */
    fun interface Scheduler {
        fun a(context: BackendContext, attempt: Int, force: Boolean)
    }
}
