// Stand-in for a measurement SDK's upload service and its parts: scope, config flags, log, prefs, stores, engagement tracking and service tasks.
package services

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.util.Log
import refs.ResourceRef
import transport.PendingTask
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class LogLevel(private val priority: Int) {
    fun log(message: String, vararg args: Any?) {
        Log.println(priority, "Measurement", (listOf(message) + args).joinToString(" "))
    }
}

class ServiceLog {
    val verbose = LogLevel(Log.VERBOSE)
    val debug = LogLevel(Log.DEBUG)
    val info = LogLevel(Log.INFO)
    val warning = LogLevel(Log.WARN)
    val error = LogLevel(Log.ERROR)
}

class Scheduler {
    /** Service work runs off the main thread. */
    fun checkOnWorkerThread() = check(Looper.myLooper() != Looper.getMainLooper()) { "Call expected from worker thread" }
}

/** A config flag and its default value. */
class Flag(private val default: Any?) {
    fun get(app: Any?): Any? = default
}

object Flags {
    val ENGAGEMENT_FIRST = Flag(false)
    val BACKGROUND_UPLOAD = Flag(true)
    /** Trigger URIs are kept 14 days. */
    val TRIGGER_URI_MAX_AGE = Flag(1_209_600_000L)
}

class ServiceConfig(private val engagementDisabled: Boolean = false) {
    var source: Any? = null
    fun isEngagementDisabled() = engagementDisabled
    fun isEnabled(app: Any?, flag: Flag) = flag.get(app) as Boolean
}

/** A part that is usable once initialized, from a worker thread. */
open class Part {
    var initialized = false
    open fun initialize() {
        initialized = true
    }
    fun checkInitialized() = check(initialized) { "Not initialized" }
    fun checkOnWorkerThread() = Scheduler().checkOnWorkerThread()
}

/** A part of [service]: counted as registered when made and as initialized when set up. */
open class ServiceComponent(val service: MeasurementService) : Part() {
    init {
        service.registeredComponents++
    }
    override fun initialize() {
        super.initialize()
        service.initializedComponents++
    }
    fun getLog() = service.getLog()
}

class MeasurementService(val configSource: Any, val database: SQLiteDatabase) {
    private val scheduler = Scheduler()
    private val log = ServiceLog()
    private val config = ServiceConfig()
    var registeredComponents = 0
    var initializedComponents = 0
    var initialized = false
    var connectivityWatcher: ConnectivityWatcher? = null
    lateinit var store: MeasurementStore
    lateinit var servicePrefs: ServicePrefs
    var eventFilter: EventFilter? = null
    var sessionStore: SessionStore? = null
    var consentStore: ConsentStore? = null
    var queueTrigger: QueueTrigger? = null
    fun getScheduler() = scheduler
    fun getLog() = log
    fun getConfig() = config

    /** Runs an upload pass, stamping its time. */
    fun processQueue() {
        servicePrefs.lastUploadTime.put(System.currentTimeMillis())
    }

    companion object {
        fun ensureInitialized(component: ServiceComponent?) = checkNotNull(component) { "Upload Component not created" }.checkInitialized()
    }
}

class ConnectivityWatcher(service: MeasurementService) : ServiceComponent(service)
class EventFilter(service: MeasurementService) : ServiceComponent(service)
class SessionStore(service: MeasurementService) : ServiceComponent(service)
class ConsentStore(service: MeasurementService) : ServiceComponent(service)

class MeasurementStore(service: MeasurementService) : ServiceComponent(service) {
    fun getDatabase() = service.database
    fun isAvailable() = service.database.isOpen

    /** Drops queued bundles older than a day. */
    fun pruneExpired() {
        service.database.delete("queue", "create_time < ?", arrayOf((System.currentTimeMillis() - 86_400_000L).toString()))
    }
}

class LongPref {
    private var value = 0L
    fun get() = value
    fun put(newValue: Long) {
        value = newValue
    }
}

class ServicePrefs(service: MeasurementService) : ServiceComponent(service) {
    val firstRunTime = LongPref()
    val lastUploadTime = LongPref()
}

class QueueTrigger(val service: MeasurementService)

class Api(val scope: Any) : Part() {
    var triggersRegistered = 0
}

/** [clientVersion] is the remote service's version; [eligibility] 1 allows trigger registration. */
class Utils(private val clientVersion: Int, private val eligibility: Long) : Part() {
    fun getClientVersion() = clientVersion
    fun triggerEligibility() = eligibility
}

class AppInfo(val forUpload: Boolean)

class ServiceClient(private val remote: Boolean, private val utils: Utils, private val executor: Executor) {
    val delivered = ArrayList<AppInfo>()
    fun usesRemoteService() = remote
    fun getUtils() = utils
    fun buildAppInfo(forUpload: Boolean) = AppInfo(forUpload)
    fun runOnService(task: Runnable) = executor.execute(task)
}

/** Delivers [appInfo] to the service. */
class ServiceTask(val client: ServiceClient, val appInfo: AppInfo, val kind: Int) : Runnable {
    override fun run() {
        client.delivered.add(appInfo)
    }
}

class MeasurementScope(val config: ServiceConfig, val utils: Utils, val api: Api, val log: ServiceLog, val serviceClient: ServiceClient) {
    companion object {
        fun ensureUtils(utils: Utils?) = checkNotNull(utils) { "Component not created" }.checkInitialized()
        fun ensureApi(api: Api?) = checkNotNull(api) { "Component not created" }.checkInitialized()
        fun ensureLog(log: ServiceLog?) = checkNotNull(log) { "Component not created" }
    }
}

/** Registers a trigger through [api] on its own thread. */
class ApiTask(val kind: Int) : Runnable {
    var api: Api? = null
    override fun run() {
        api!!.triggersRegistered++
    }
}

class EngagementTimer {
    val pendingTask = PendingTask()
    var engagedMillis = 0L
    private var startMillis = 0L

    /** Adds the time engaged since the last start, up to [elapsedMillis]. */
    fun finish(force: Boolean, report: Boolean, elapsedMillis: Long) {
        engagedMillis += elapsedMillis - startMillis
        startMillis = elapsedMillis
    }
}

class TrackerPrefs {
    val appBackgrounded = AtomicBoolean()
}

class EngagementTracker(val scope: MeasurementScope) : Part() {
    private val prefs = TrackerPrefs()
    var inBackground = false
    val engagementTimer = EngagementTimer()
    fun getLog() = scope.log
    fun getPrefs() = prefs
    fun getApi() = scope.api
}

class TrackerLink(val tracker: Any)

class BackgroundTransition(val link: TrackerLink, val elapsedMillis: Long, val timestampMillis: Long)

/** Forgets a resource once the garbage collector has taken it. */
class ReferenceCleaner {
    val queue = ReferenceQueue<Any>()
    val active = HashMap<Any, ResourceRef>()
    fun cleanUp(ref: ResourceRef) {
        active.remove(ref.key)
    }
}

class LimitIncrease(val current: Long, val limit: Any)

/** The setup a service is started with. */
class ServiceSetup
