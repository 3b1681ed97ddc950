// Stand-in for the ad tracker's event logger: records the events it is given; nothing leaves the device.
package app.events

import app.logging.TagLogger
import app.tracking.TrackerSdk
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONObject

class EventLogger(val eventNames: List<String>, val batchSize: Int, val autoTrack: Boolean) {

    val logger = TagLogger("EventLogger", TrackerSdk.logLevel, 4)

    /** A content event (name, event id, properties). */
    fun trackEvent(name: String, eventId: String, properties: JSONObject) = record("$name/$eventId", properties)

    /** A typed event (type, name, properties). */
    fun track(type: String, name: String, properties: JSONObject) = record("$type/$name", properties)

    companion object {
        /** Every event recorded in this process, as (name, properties), oldest first. */
        val events: MutableList<Pair<String, JSONObject>> = Collections.synchronizedList(ArrayList())

        val scheduler: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor { Thread(it, "tracker").apply { isDaemon = true } }

        fun submit(task: Runnable) = scheduler.execute(task)

        fun track(name: String, properties: JSONObject) = record(name, properties)

        private fun record(name: String, properties: JSONObject) {
            events.add(name to properties)
        }
    }
}
