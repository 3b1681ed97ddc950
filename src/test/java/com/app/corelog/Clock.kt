/*
 * Moves Robolectric's main-looper clock forward in fixed steps, so the Kotlin tests can wait
 * without real time passing. nextStarted builds on runClock by polling the application's queue of
 * started activities as its stop condition.
 */
package com.app.corelog

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper on the clock in 100 ms steps, giving background work (the remote config
 * fetch) a moment each step, until [done] holds or [millis] of clock have passed.
 */
fun runClock(millis: Long, done: () -> Boolean = { false }) {
    var passed = 0L
    // done is checked before each step, so a condition that already holds costs no clock; millis
    // 250 runs three steps, 300 ms of clock.
    while (!done() && passed < millis) {
        Thread.sleep(2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        passed += 100
    }
}

/** The next activity the app started within [millis] of clock, or null. */
fun nextStarted(millis: Long = 10_000): Intent? {
    var intent: Intent? = null
    // Polling removes the intent it finds; an intent started earlier and not yet taken is returned
    // first.
    runClock(millis) { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
    return intent
}
