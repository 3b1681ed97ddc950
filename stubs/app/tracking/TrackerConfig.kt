// Stand-in for the ad tracker's config builder: the app and tracker ids and options it is set up with.
package app.tracking

import android.app.Application
import android.content.Context
import java.math.BigInteger

class TrackerConfig(context: Context) {
    val application: Application = context.applicationContext as Application
    var appId: String? = null
    var ttAppId: String? = null
    var ttAppIds: Array<String> = arrayOf()
    var ttAppIdNumber: BigInteger = BigInteger.ZERO
    var logLevel = 0
    var eventNames: List<String> = emptyList()
    var batchSize = 0
    var autoTrack = false
    var startedInitially = false
}
