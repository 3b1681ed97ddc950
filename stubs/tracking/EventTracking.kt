// Stand-in for the ad tracker's event entry point: its client is the tracker's event logger once set up.
package tracking

import app.events.EventLogger
import app.tracking.TrackerSdk

object EventTracking {
    val client: EventLogger? get() = TrackerSdk.eventLogger
}
