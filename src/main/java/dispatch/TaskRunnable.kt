/*
 * Packs many unrelated background jobs into one Runnable. mode picks the job, and payload holds
 * the object that job works on, cast to the type that mode expects. Modes 0 and 1 run directly in
 * run(), and every other mode goes through runOther, whose last branch takes any unlisted value.
 * The two-argument constructors that take typed objects fix the mode from the payload's type,
 * while the others take mode directly. Only mode 20 takes a lock, so thread confinement is left to
 * whoever posts the task.
 */
package dispatch

import accessors.ScopeAccessors

import channel.ChannelRef

import http.AsyncWriter
import http.HttpTransport

import refs.ResourceRef

import rpc.CallStatus
import rpc.ChannelListener

import services.ApiTask
import services.BackgroundTransition
import services.ConnectivityWatcher
import services.ConsentStore
import services.EngagementTracker
import services.EventFilter
import services.Flags
import services.LimitIncrease
import services.MeasurementScope
import services.MeasurementService
import services.MeasurementStore
import services.QueueTrigger
import services.ReferenceCleaner
import services.ServicePrefs
import services.ServiceSetup
import services.ServiceTask
import services.SessionStore

import sheet.SettleTracker

import transport.AtomicLimit
import transport.DeferredCall
import transport.IdleTask
import transport.ListenerHolder
import transport.ManagedChannelCore
import transport.ReadyNotifier
import transport.RetryScheduler
import transport.RetryStream
import transport.SerialRunner
import transport.ShutdownTask
import transport.StreamTask
import transport.SubchannelHolder
import transport.SubchannelState
import transport.SubchannelTask

import android.view.View

import androidx.customview.widget.ViewDragHelper
import androidx.recyclerview.widget.RecyclerView

import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout

import java.io.IOException
import java.util.logging.Level

import internals.PrivateMember

class TaskRunnable : Runnable {
    val mode: Int
    /**
     * payload is mutable and untyped. A payload whose class doesn't match the mode fails with
     * ClassCastException when it is cast at run time.
     */
    var payload: Any? = null

    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(payload: Any?, mode: Int) {
        this.mode = mode
        this.payload = payload
    }

    /**
     * Always sets mode 1; flag is neither stored nor read.
     */
    constructor(trigger: QueueTrigger, flag: Boolean) {
        mode = 1
        this.payload = trigger
    }

    /**
     * Always sets mode 3; setup is neither stored nor read.
     */
    constructor(service: MeasurementService, setup: ServiceSetup) {
        mode = 3
        this.payload = service
    }

    override fun run() {
        when (mode) {
            0 -> {
                // Keeps the offer list scrolling while the screen is active.
                val activity = payload as SpecialOfferActivity
                // The task re-posts itself only while the activity is resumed. Once the activity
                // pauses the loop stops, and it only resumes if the task is posted again.
                if (activity.isResumed) {
                    (activity.binding.contentGroup as RecyclerView).smoothScrollBy(activity.slotCount, 0)
                    // Each pass scrolls slotCount pixels horizontally and schedules the next pass
                    // after scrollDelayMillis. For example, 3 px every 20 ms gives 150 px per
                    // second.
                    activity.handler.postDelayed(this, activity.scrollDelayMillis)
                }
            }
            1 -> (payload as QueueTrigger).service.processQueue()
            else -> runOther()
        }
    }

    private fun runOther() {
        when (mode) {
        2 -> {
            // Handles the app going to the background. It records the change in prefs and on the
            // tracker, closes the current engagement timing, then may upload app info.
            val transition = payload as BackgroundTransition
            val link = transition.link
            (link.tracker as EngagementTracker).checkOnWorkerThread()
            val tracker = link.tracker as EngagementTracker
            tracker.getLog().info.log("Application going to the background")
            tracker.getPrefs().appBackgrounded.set(true)
            tracker.checkOnWorkerThread()
            tracker.inBackground = true
            val scope = tracker.scope
            if (!scope.config.isEngagementDisabled()) {
                val engagementFirst = scope.config.isEnabled(null, Flags.ENGAGEMENT_FIRST)
                val elapsedMillis = transition.elapsedMillis
                val timer = tracker.engagementTimer
                // The flag only swaps the order of finishing the timer and cancelling its pending
                // task; both always happen when engagement isn't disabled.
                if (engagementFirst) {
                    timer.finish(false, false, elapsedMillis)
                    timer.pendingTask.cancel()
                } else {
                    timer.pendingTask.cancel()
                    timer.finish(false, false, elapsedMillis)
                }
            }
            val log = tracker.getLog()
            val timestampMillis = transition.timestampMillis
            log.debug.log("Application backgrounded at: timestamp_millis", timestampMillis)
            val config = scope.config
            val backgroundUpload = Flags.BACKGROUND_UPLOAD
            // The upload needs the flag enabled in both the tracker's config and the api's config.
            // It also needs either a local service client, or a remote one at client version
            // 242600 or above.
            if (config.isEnabled(null, backgroundUpload)) {
                val api = tracker.getApi()
                api.checkOnWorkerThread()
                api.checkInitialized()
                val apiScope = api.scope as MeasurementScope
                if (apiScope.config.isEnabled(null, backgroundUpload)) {
                    val client = ScopeAccessors.getServiceClient(apiScope)
                    if (!client.usesRemoteService() || client.getUtils().getClientVersion() >= 242600) {
                        val serviceClient = ScopeAccessors.getServiceClient(apiScope)
                        val appInfo = serviceClient.buildAppInfo(true)
                        serviceClient.runOnService(ServiceTask(serviceClient, appInfo, 2))
                    }
                }
            }
        }
        3 -> {
            // Sets up the measurement service on its worker thread in a fixed order: each
            // component is built, initialized, then stored on the service. Queue processing starts
            // only at the very end, after every component is in place and initialized is true.
            val service = payload as MeasurementService
            service.getScheduler().checkOnWorkerThread()
            service.connectivityWatcher = ConnectivityWatcher(service)
            val store = MeasurementStore(service)
            store.initialize()
            service.store = store
            val config = service.getConfig()
            val configSource = service.configSource
            // A missing config source throws here, before any later component is created, so
            // initialized stays false.
            Preconditions.checkNotNull(configSource)
            config.source = configSource
            val servicePrefs = ServicePrefs(service)
            servicePrefs.initialize()
            service.servicePrefs = servicePrefs
            val eventFilter = EventFilter(service)
            eventFilter.initialize()
            service.eventFilter = eventFilter
            val sessionStore = SessionStore(service)
            sessionStore.initialize()
            service.sessionStore = sessionStore
            val consentStore = ConsentStore(service)
            consentStore.initialize()
            service.consentStore = consentStore
            service.queueTrigger = QueueTrigger(service)
            // A count mismatch is only logged; startup goes on and still marks the service
            // initialized.
            if (service.registeredComponents != service.initializedComponents) {
                val log = service.getLog()
                val registered = service.registeredComponents
                val initialized = service.initializedComponents
                log.error.log("Not all upload components initialized", registered, initialized)
            }
            service.initialized = true
            service.getScheduler().checkOnWorkerThread()
            val prunedStore = service.store
            MeasurementService.ensureInitialized(prunedStore)
            prunedStore.pruneExpired()
            val triggerStore = service.store
            MeasurementService.ensureInitialized(triggerStore)
            triggerStore.checkOnWorkerThread()
            triggerStore.checkInitialized()
            if (triggerStore.isAvailable()) {
                val maxAge = Flags.TRIGGER_URI_MAX_AGE
                // A max age of zero turns stale-trigger cleanup off.
                if ((maxAge.get(null) as Long) != 0L) {
                    val database = triggerStore.getDatabase()
                    // Deletes rows whose timestamp is more than maxAge ms away from now in either
                    // direction. With now at 1,000,000 and maxAge at 100,000, rows before 900,000
                    // or after 1,100,000 are removed.
                    val deleted = database.delete(
                        "trigger_uris",
                        "abs(timestamp_millis - ?) > cast(? as integer)",
                        arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString())
                    )
                    if (deleted > 0) {
                        val log = triggerStore.getLog()
                        log.verbose.log("Deleted stale trigger uris. rowsDeleted", deleted)
                    }
                }
            }
            // firstRunTime is written only while it is still 0, so later starts keep the first
            // value.
            if (service.servicePrefs.firstRunTime.get() == 0L) {
                val firstRunTime = service.servicePrefs.firstRunTime
                firstRunTime.put(System.currentTimeMillis())
            }
            service.processQueue()
        }
        4 -> {
            val scope = payload as MeasurementScope
            val utils = scope.utils
            MeasurementScope.ensureUtils(utils)
            utils.checkOnWorkerThread()
            // Only an eligibility result of 1 starts the trigger work, and it runs on a new plain
            // thread rather than the worker thread. Any other result just logs a warning.
            if (utils.triggerEligibility() == 1L) {
                val api = scope.api
                MeasurementScope.ensureApi(api)
                val apiTask = ApiTask(3)
                apiTask.api = api
                Thread(apiTask).start()
            } else {
                val log = scope.log
                MeasurementScope.ensureLog(log)
                log.warning.log("registerTrigger called but app not eligible")
            }
        }
        5 -> {
            val tracker = payload as SettleTracker
            // posted is cleared first, so a new settle callback can be posted while this one runs.
            tracker.posted = false
            // viewDragHelper is a private field of BottomSheetBehavior, read by reflection. A null
            // helper skips straight to the state check.
            val helper = PrivateMember.get(BottomSheetBehavior::class.java, tracker.behavior as BottomSheetBehavior<*>, "viewDragHelper") as ViewDragHelper?
            // While the drag helper is still settling, settling continues. Otherwise the target
            // state is applied only when the behavior's state is STATE_SETTLING.
            if (helper != null && helper.continueSettling(true)) {
                tracker.continueSettling(tracker.targetState)
            } else {
                val behavior = tracker.behavior as BottomSheetBehavior<*>
                if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    PrivateMember.call(BottomSheetBehavior::class.java, behavior, "setStateInternal", tracker.targetState)
                }
            }
        }
        6 -> {
            // Cleans up collected references for as long as the thread lives.
            val cleaner = payload as ReferenceCleaner
            // remove() blocks until a reference is enqueued, so the thread waits instead of
            // polling. An interrupt ends the loop, with the thread's flag restored.
            while (true) {
                try {
                    while (true) {
                        // Each enqueued reference is cast to ResourceRef and passed to cleanUp.
                        // The loop is only left through the interrupt path.
                        cleaner.cleanUp(cleaner.queue.remove() as ResourceRef)
                    }
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return
                }
            }
        }
        7 -> (payload as ReadyNotifier).listener.onReady()
        8 -> (payload as DeferredCall).callback.fire()
        9 -> {
            val subchannel = (payload as SubchannelTask).subchannel as SubchannelState
            val transport = subchannel.activeTransport
            // Both fields are cleared before the shutdown call, so the subchannel no longer points
            // at the transport while it closes.
            subchannel.scheduledShutdown = null
            subchannel.activeTransport = null
            transport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"))
        }
        10 -> ((payload as ChannelRef).managedChannel as ManagedChannelCore).reconnect()
        11 -> {
            val channel = (payload as IdleTask).channel
            // The idle timer is always cancelled, but the delayed transport is shut down at once
            // only if shutdown was already requested.
            channel.idleTimer.cancel()
            if (channel.shutdownRequested) {
                channel.delayedTransport.shutdownNow()
            }
        }
        12 -> {
            val subchannel = (payload as SubchannelHolder).subchannel
            val status = ManagedChannelCore.SHUTDOWN_STATUS
            val shutdownTask = ShutdownTask(subchannel, status, 0)
            // The shutdown is handed to the subchannel's own executor rather than run on the
            // current thread, and it uses the channel's shared shutdown status.
            subchannel.executor.execute(shutdownTask)
        }
        13 -> {
            val scheduler = payload as RetryScheduler
            // The pending handle is cleared before retrying, so retry() can schedule a fresh one.
            // If the state is not active, the retry is dropped.
            scheduler.pendingTask = null
            if (scheduler.state.isActive()) {
                scheduler.retry()
            }
        }
        14 -> ((payload as ListenerHolder).listener as ChannelListener).notifyChange()
        15 -> {
            val stream = payload as RetryStream
            // A cancelled stream is never drained.
            if (!stream.cancelled) {
                stream.drainer.drain()
            }
        }
        16 -> {
            val streamTask = payload as StreamTask
            val stream = streamTask.owner.stream as RetryStream
            val attempt = streamTask.attempt
            // Drains the attempt captured in the task, which is not necessarily the stream's
            // latest attempt.
            stream.drainAttempt(attempt)
        }
        17 -> (payload as SerialRunner).drainQueue()
        18 -> {
            // Flushes any buffered bytes, then closes the sink and then the socket. Each step has
            // its own try, so a failure in one still lets the later closes run. Every IOException
            // goes to transport.onException, which can therefore be called up to three times.
            val writer = payload as AsyncWriter
            try {
                val sink = writer.sink
                if (sink != null) {
                    val buffer = writer.buffer
                    val size = buffer.size
                    // An empty buffer skips the write, but both closes still happen.
                    if (size > 0L) {
                        sink.write(buffer, size)
                    }
                }
            } catch (e: IOException) {
                writer.transport.onException(e)
            }
            val transport = writer.transport
            try {
                val sink = writer.sink
                if (sink != null) {
                    sink.close()
                }
            } catch (e: IOException) {
                transport.onException(e)
            }
            try {
                val socket = writer.socket
                if (socket != null) {
                    socket.close()
                }
            } catch (e: IOException) {
                transport.onException(e)
            }
        }
        19 -> {
            val increase = payload as LimitIncrease
            val current = increase.current
            // Doubles the limit, so a current value of 100 becomes 200. If 2 × current overflows
            // to a negative value, max keeps current, and the set changes nothing.
            val max = Math.max(2L * current, current)
            val limit = increase.limit as AtomicLimit
            // compareAndSet succeeds only if nobody changed the limit since current was read. If
            // another thread changed it first, this increase and its log line are dropped.
            if (limit.value.compareAndSet(current, max)) {
                val logger = AtomicLimit.logger
                val level = Level.WARNING
                logger.log(level, "Increased {0} to {1}", arrayOf<Any?>(limit.name, max))
            }
        }
        20 -> {
            val transport = payload as HttpTransport
            // The reader task is started before the lock is taken. Then, under the transport lock,
            // the stream cap is lifted to Int.MAX_VALUE and pending streams are started.
            transport.executor.execute(transport.readerTask)
            synchronized(transport.lock) {
                transport.maxConcurrentStreams = Int.MAX_VALUE
                transport.startPendingStreams()
            }
        }
        21 -> {
            // Registers the manager on its own private lifecycle, which is reached by reflection.
            val manager = payload as RequestManager
            (PrivateMember.get(RequestManager::class.java, manager, "lifecycle") as Lifecycle).addListener(manager)
        }
        else -> {
            // Any other mode treats payload as a TextInputLayout and clicks its end icon.
            // jumpDrawablesToCurrentState then skips the state-change animation of the icon's
            // drawables.
            val iconView = (payload as TextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
            iconView.performClick()
            iconView.jumpDrawablesToCurrentState()
        }
        }
    }
}
