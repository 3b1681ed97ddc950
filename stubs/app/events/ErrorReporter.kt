// Stand-in for the ad tracker's error reporter: logs the error locally.
package app.events

import android.util.Log

object ErrorReporter {
    fun report(level: Int, tag: String, error: Throwable) {
        Log.e("ErrorReporter", "[$level] $tag", error)
    }
}
