// Stand-in for the ad tracker's crash hook: reports an uncaught exception, then hands it to the previous handler.
package app.tracking

import app.events.ErrorReporter

class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?, private val kind: Int) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, error: Throwable) {
        ErrorReporter.report(kind, thread.name, error)
        previous?.uncaughtException(thread, error)
    }
}
