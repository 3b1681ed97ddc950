// Stand-in for the ad tracker's helpers: builds the device facts and the event payloads.
package app.utils

import android.app.Application
import android.os.Build
import org.json.JSONObject

object TrackerUtils {
    fun getDeviceInfo(application: Application): JSONObject = JSONObject()
        .put("package", application.packageName)
        .put("model", Build.MODEL)
        .put("os_version", Build.VERSION.RELEASE)

    fun createJson(timestampMillis: Long?): JSONObject =
        JSONObject().apply { if (timestampMillis != null) put("timestamp", timestampMillis) }
}
