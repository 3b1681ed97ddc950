/*
 * Suspends the calling coroutine for three seconds without blocking its thread.
 */
package analysis.ui

import kotlinx.coroutines.delay

suspend fun delayCoroutine() {
    delay(3000)
}
