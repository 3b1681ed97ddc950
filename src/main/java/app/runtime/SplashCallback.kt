/*
 * Handles values delivered to a SplashActivity, and the constructor index chooses how. Index 0
 * takes a remote-config-loaded flag. When it is true, the code configures and starts TrackerSdk
 * once per process, then looks the user up by a device-derived ID or goes straight to
 * NextScreenLauncher, depending on the remote flowType. When it is false, the code launches
 * SplashInitCoroutine. Index 1 registers the device ID on Success data "userNotFound" and
 * navigates on "userFound". Other indices navigate on "SuccessRegister", and every navigation runs
 * NextScreenLauncher on the activity's lifecycleScope.
 */
package app.runtime

import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.callbacks.InitCallback
import app.events.DeviceState
import app.events.ErrorReporter
import app.events.EventLogger
import app.events.EventLoggerTask
import app.events.InitNotifyTask
import app.logging.TagLogger
import app.remoteconfig.RemoteConfigLoader
import app.tasks.BackgroundTask
import app.tracking.CrashHandler
import app.tracking.TrackerConfig
import app.tracking.TrackerSdk
import app.utils.TrackerUtils
import com.app.corelog.ui.splash.SplashActivity
import document.DocumentData
import java.math.BigInteger
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AddNumberState
import state.Failure
import state.Loading
import state.Success

class SplashCallback(
    private val activity: SplashActivity,
    private val index: Int
) : Function1<Any?, Unit> {
    public override fun invoke(p: Any?) {
        when (index) {
            0 -> {
                // A null value counts as not loaded and takes the else branch, the same as false.
                val remoteConfigLoaded = p as Boolean?
                if (remoteConfigLoaded == true) {
                    val applicationContext = activity.applicationContext
                    val builder = TrackerConfig(applicationContext)
                    val string = activity.packageName
                    // An empty package name keeps whatever appId TrackerConfig already holds.
                    if (!TextUtils.isEmpty(string)) {
                        builder.appId = string
                    }
                    // loadSettings must return non-null here, because the !! throws before any
                    // tracker setup otherwise.
                    val remoteConfig = RemoteConfigLoader.loadSettings()!!
                    val tiktokKey = remoteConfig.tiktokKey
                    builder.ttAppId = tiktokKey
                    try {
                        // Spaces are stripped and trailing empty parts dropped, so " 123, 456,"
                        // becomes ["123", "456"] and ttAppIdNumber becomes 123. A null key throws
                        // before either field is set. A non-numeric first part sets ttAppIds but
                        // leaves ttAppIdNumber unchanged. Both failures are swallowed.
                        builder.ttAppIds = tiktokKey!!.replace(" ", "").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        builder.ttAppIdNumber = BigInteger(builder.ttAppIds[0])
                    } catch (error: Throwable) {
                    }
                    builder.logLevel = 2
                    val initCallback = InitCallback(1)
                    // The tracker is set up only once per process.
                    if (TrackerSdk.instance == null) {
                        // This start time feeds both the init_start event and the init_end
                        // latency: a start of 1000 and an end of 1040 give a latency of 40.
                        val currentTimeMillis = System.currentTimeMillis()
                        try {
                            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            // The previous default handler is passed into CrashHandler, and a
                            // failure while installing it is ignored so setup continues.
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(uncaughtExceptionHandler, 0))
                        } catch (exception: Exception) {
                        }
                        val sdk = TrackerSdk()
                        val level = builder.logLevel
                        TrackerSdk.logLevel = level
                        TrackerSdk.logger = TagLogger("Q2.c", level, 4)
                        if (!TextUtils.isEmpty(builder.appId)) {
                            val appId = builder.appId
                            // Requires a dotted identifier with at least two segments, each
                            // starting with a letter. "com.app" passes, while "app" and "com.1app"
                            // are blanked.
                            if (!Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)+$").matcher(appId).matches()) {
                                builder.appId = ""
                                TrackerSdk.logger.warn("Invalid App Id!")
                            }
                        } else {
                            builder.appId = ""
                            TrackerSdk.logger.warn("Invalid App Id!")
                        }
                        val tiktokAppId = builder.ttAppId
                        // ttAppId still holds the raw key with its spaces, so only digits joined
                        // by commas pass. "123,456" is kept, while "123, 456" or null blanks all
                        // three TikTok fields.
                        if (tiktokAppId == null || !Pattern.compile("^(\\d+,)*\\d+$").matcher(tiktokAppId).matches()) {
                            builder.ttAppId = ""
                            builder.ttAppIds = arrayOf("")
                            builder.ttAppIdNumber = BigInteger("0")
                            TrackerSdk.logger.warn("Invalid TikTok App Id!")
                        }
                        TrackerSdk.logger.info("appId: %s, TTAppId: %s, autoIapTrack: %s", builder.appId, builder.ttAppId, false)
                        TrackerSdk.config = builder
                        // started is rebuilt from the config, and its value decides whether the
                        // flush below fires on this first pass.
                        TrackerSdk.started = AtomicBoolean(builder.startedInitially)
                        val paused = TrackerSdk.paused
                        paused.set(false)
                        paused.get()
                        TrackerSdk.disabled.set(false)
                        // Setting instance here makes later invocations skip this whole block and
                        // reuse the stored config and eventLogger.
                        TrackerSdk.instance = sdk
                        val application = TrackerSdk.getApplication()
                        DeviceState.shared.deviceInfo = TrackerUtils.getDeviceInfo(application)
                        val eventLogger = EventLogger(builder.eventNames, builder.batchSize, builder.autoTrack)
                        TrackerSdk.eventLogger = eventLogger
                        val initialized = TrackerSdk.initialized
                        // The tasks are submitted in this order. InitNotifyTask receives the
                        // callback together with the initialized flag read just above.
                        EventLogger.submit(BackgroundTask(2))
                        EventLogger.submit(BackgroundTask(3))
                        EventLogger.submit(InitNotifyTask(initCallback, initialized))
                        EventLogger.submit(BackgroundTask(4))
                        val task = EventLoggerTask(eventLogger, 2)
                        try {
                            // The task is scheduled with zero delay. A failed schedule is reported
                            // through ErrorReporter instead of aborting initialization.
                            EventLogger.scheduler.schedule(task, 0, TimeUnit.SECONDS)
                        } catch (exception: Exception) {
                            ErrorReporter.report(2, "R2.g", exception)
                        }
                        EventLogger.track("init_start", TrackerUtils.createJson(currentTimeMillis))
                        try {
                            val endTimeMillis = System.currentTimeMillis()
                            val json = TrackerUtils.createJson(null).put("latency", endTimeMillis - currentTimeMillis)
                            EventLogger.track("init_end", json)
                        } catch (exception: Exception) {
                        }
                    }
                    val eventLogger = TrackerSdk.eventLogger
                    // This check runs on every invocation, but started becomes true at the first
                    // flush. Because started is only rebuilt inside the one-time block, at most
                    // one flush task is submitted here per process.
                    if (eventLogger != null && !TrackerSdk.started.get()) {
                        TrackerSdk.started.set(true)
                        eventLogger.logger.debug("FORCE_FLUSH triggered flush")
                        EventLogger.submit(EventLoggerTask(eventLogger, 1))
                    }
                    val loadedConfig = RemoteConfigLoader.loadRemoteConfig()
                    // Only flowType 1 skips the device lookup. A flowType of 0, any other value,
                    // or no config at all calls findUserByDevice. loadRemoteConfig is read again
                    // for the second test.
                    if (loadedConfig != null && loadedConfig.flowType == 0) {
                        val loginViewModel = activity.loginViewModel
                        val contentResolver = activity.contentResolver
                        // ANDROID_ID becomes a name-based UUID that is then uppercased, so the
                        // same device always yields the same ID. Registration in branch 1 builds
                        // the ID the same way, so the lookup and the registration use one key.
                        val androidId = Settings.Secure.getString(contentResolver, "android_id").toByteArray(Charsets.UTF_8)
                        loginViewModel.findUserByDevice(UUID.nameUUIDFromBytes(androidId).toString().uppercase(Locale.ROOT))
                    } else {
                        val currentConfig = RemoteConfigLoader.loadRemoteConfig()
                        if (currentConfig != null && currentConfig.flowType == 1) {
                            activity.lifecycleScope.launch(block = NextScreenLauncher(activity))
                        } else {
                            val loginViewModel = activity.loginViewModel
                            val contentResolver = activity.contentResolver
                            val androidId = Settings.Secure.getString(contentResolver, "android_id").toByteArray(Charsets.UTF_8)
                            loginViewModel.findUserByDevice(UUID.nameUUIDFromBytes(androidId).toString().uppercase(Locale.ROOT))
                        }
                    }
                } else {
                    val splashViewModel = activity.splashViewModel
                    // A false or null flag runs SplashInitCoroutine on Dispatchers.IO in the
                    // splash view model's scope, not the activity's.
                    splashViewModel.viewModelScope.launch(Dispatchers.IO, block = SplashInitCoroutine(splashViewModel))
                }
            }
            1 -> {
                // A value that is not an AddNumberState throws ClassCastException. Loading,
                // Failure and any Success data other than the two strings below do nothing.
                val state = p as AddNumberState
                when (state) {
                    is Loading, is Failure -> {
                    }
                    is Success -> {
                        // The two checks are independent, so "userNotFound" registers the device
                        // ID without navigating from this branch.
                        if (state.data == "userNotFound") {
                            val loginViewModel = activity.loginViewModel
                            val contentResolver = activity.contentResolver
                            val androidId = Settings.Secure.getString(contentResolver, "android_id").toByteArray(Charsets.UTF_8)
                            loginViewModel.registerUser(DocumentData(UUID.nameUUIDFromBytes(androidId).toString().uppercase(Locale.ROOT)))
                        }
                        val data = state.data
                        if (data == "userFound") {
                            Log.e("TAG", "initUi: $data userFound")
                            activity.lifecycleScope.launch(block = NextScreenLauncher(activity))
                        }
                    }
                }
            }
            else -> {
                // Loading and Failure are only logged, and navigation happens only on Success data
                // "SuccessRegister".
                val state = p as AddNumberState
                when (state) {
                    is Loading -> Log.e("TAG", "initUi: $state")
                    is Failure -> Log.e("TAG", "initUi: " + state.message)
                    is Success -> {
                        Log.e("TAG", "initUi: " + state.data)
                        if (state.data == "SuccessRegister") {
                            activity.lifecycleScope.launch(block = NextScreenLauncher(activity))
                        }
                    }
                }
            }
        }
    }
}
