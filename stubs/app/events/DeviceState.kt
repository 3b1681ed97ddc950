// Stand-in for the ad tracker's device state: the device facts it was given.
package app.events

import org.json.JSONObject

class DeviceState {
    @Volatile
    var deviceInfo: JSONObject? = null

    companion object {
        val shared = DeviceState()
    }
}
