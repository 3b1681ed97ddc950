// Stand-in for the ad tracker's analytics entry point: its tracker is the tracker's event logger once set up.
package analytics

import app.events.EventLogger
import app.tracking.TrackerSdk

object Analytics {
    val tracker: EventLogger? get() = TrackerSdk.eventLogger
}
