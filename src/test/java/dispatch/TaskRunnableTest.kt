/*
 * Starts TaskRunnable over a ReferenceCleaner on a daemon thread, interrupts it and expects the
 * thread to end within two seconds.
 */
package dispatch

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import services.ReferenceCleaner

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    @Test
    fun anInterruptedCleanerThreadEnds() {
        // As a daemon, a thread that ignores the interrupt cannot keep the test JVM alive.
        val cleaner = Thread(TaskRunnable(ReferenceCleaner(), 6)).apply { isDaemon = true; start() }
        cleaner.interrupt()
        // join waits at most 2000 ms, and the liveness check then fails if the thread is still
        // running.
        cleaner.join(2000)
        assertFalse(cleaner.isAlive)
    }
}
