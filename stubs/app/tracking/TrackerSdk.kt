// Stand-in for the ad tracker's SDK singleton: holds the state its setup fills in; nothing is sent anywhere.
package app.tracking

import android.app.Application
import app.events.EventLogger
import app.logging.TagLogger
import java.util.concurrent.atomic.AtomicBoolean

class TrackerSdk {
    companion object {
        @Volatile
        var instance: TrackerSdk? = null
        var logLevel = 0
        lateinit var logger: TagLogger
        var config: TrackerConfig? = null
        var started = AtomicBoolean(false)
        val paused = AtomicBoolean(false)
        val disabled = AtomicBoolean(false)
        val initialized = AtomicBoolean(false)
        var eventLogger: EventLogger? = null

        fun getApplication(): Application = config!!.application
    }
}
