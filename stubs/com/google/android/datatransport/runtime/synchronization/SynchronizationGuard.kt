// Stand-in for transport-runtime's SynchronizationGuard: runs a critical section with the event store locked.
package com.google.android.datatransport.runtime.synchronization

import R0.b_2

class SynchronizationGuard {
    /**
     * Here the lock is this guard's monitor and never times out, whereas transport-runtime's event
     * store locks its database and can time out.
     */
    fun <T> runCriticalSection(section: b_2<T>): T = synchronized(this) { section.execute() }
}
