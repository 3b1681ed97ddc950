// Stand-in for transport-runtime's SynchronizationGuard: runs a critical section with the event store locked.
package theme

import R0.b_2

class ColorScheme {
    fun <T> submit(section: b_2<T>): T = synchronized(this) { section.execute() }
}
