/*
 * Gathers several single-method callback roles into one class, and a constructor-supplied mode
 * picks the behaviour inside each role. One instance can act as a cursor or list mapper, a future
 * resolver, an interpolator, an insets listener, a feature-check callback or a Single source. Each
 * entry point reads mode on its own, so the same mode value can mean different things to different
 * callbacks. The instance holds no state beyond mode, so which interface a caller registers it
 * under decides which of the mode tables applies.
 */
package dispatch

import app.runtime.FailureEmitterListener
import listeners.SuccessEmitter
import listeners.SuccessListener

import backend.BackendContext
import codec.PriorityCodes
import eventstore.StoreFunction

import android.database.Cursor
import android.util.Base64
import android.view.View

import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.work.impl.model.WorkSpec

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsManager
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.appevents.integrity.IntegrityManager
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import org.json.JSONObject

/**
 * mode is fixed at construction, and every override that reads it falls back to a default branch
 * for values it doesn't list, so any integer is accepted.
 */
class CallbackDispatcher(val mode: Int) : OnApplyWindowInsetsListener, SingleOnSubscribe<Any>,
    StoreFunction<Any?, Any?>, Interpolator, CallbackToFutureAdapter.Resolver<Any?>, Function<Any?, Any?>,
    FeatureManager.Callback {

    /**
     * Mode 7 turns cursor rows into BackendContext values, and every other mode hands the object
     * to WorkSpec's work-info mapper. Callers must pass a Cursor for mode 7 and a List of
     * WorkInfoPojo otherwise, or the cast throws ClassCastException.
     */
    override fun apply(obj: Any?): Any? {
        return when (mode) {
            7 -> {
                val cursor = obj as Cursor
                val arrayList = ArrayList<Any>()
                // Iteration starts at the cursor's current position and leaves the cursor
                // exhausted, and closing it stays with the caller. An empty cursor yields an empty
                // list.
                while (cursor.moveToNext()) {
                    // Column 1 holds the backend name, column 2 the priority code and column 3 the
                    // Base64 extras, so the query behind this cursor must select them in that
                    // order.
                    val backendName = cursor.getString(1)
                    // A null name aborts the whole mapping with an exception rather than skipping
                    // the row, so no partial list is ever returned.
                    if (backendName == null) {
                        throw NullPointerException("Null backendName")
                    }
                    val priority = PriorityCodes.fromValue(cursor.getInt(2))
                    val encodedExtras = cursor.getString(3)
                    // Missing extras stay null rather than becoming an empty array.
                    val extras = if (encodedExtras == null) null else Base64.decode(encodedExtras, Base64.DEFAULT)
                    // Each row becomes one BackendContext, and the list keeps the cursor's row
                    // order.
                    arrayList.add(BackendContext(backendName, extras, priority))
                }
                arrayList
            }
            else -> WorkSpec.WORK_INFO_MAPPER.apply(obj as List<WorkSpec.WorkInfoPojo>)
        }
    }

    /**
     * Ignores mode and fails the future at once, so the completer is never given a value.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // A worker without its own foreground info fails the request, as ListenableWorker does.
        completer.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for `getForegroundInfoAsync()`"))
        // The returned string is only the label CallbackToFutureAdapter attaches to the future for
        // debugging output.
        return "default failing getForegroundInfoAsync"
    }

    /** The SDK's default Graph POST request (its GraphRequestCreator interface is internal to the SDK). */
    fun createPostRequest(
        accessToken: AccessToken?,
        graphPath: String?,
        organicParameters: JSONObject?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Passes every argument straight through, so a null token, path or parameter object
        // behaves exactly as it does in GraphRequest.newPostRequest.
        return GraphRequest.newPostRequest(accessToken, graphPath, organicParameters, callback)
    }

    /**
     * Modes 8 to 13 each pick their own curve, and every other mode uses curve 1 (accelerate).
     */
    override fun getInterpolation(f: Float): Float {
        // The curve is fetched from Transition by code, with a null spec string, on every call, so
        // each animation frame repeats the lookup.
        return when (mode) {
            8 -> Transition.getInterpolator(0, null).getInterpolation(f)
            9 -> Transition.getInterpolator(6, null).getInterpolation(f)
            10 -> Transition.getInterpolator(4, null).getInterpolation(f)
            11 -> Transition.getInterpolator(3, null).getInterpolation(f)
            12 -> Transition.getInterpolator(2, null).getInterpolation(f)
            13 -> Transition.getInterpolator(5, null).getInterpolation(f)
            else -> Transition.getInterpolator(1, null).getInterpolation(f)
        }
    }

    /**
     * Every mode does the same thing: the view's padding is replaced by the system-bar insets,
     * which drops any padding set in layout. For example, a 24 px status bar and a 48 px
     * navigation bar give top padding 24 and bottom padding 48. The insets are returned unconsumed
     * so child views still receive them. A change meant for one mode must go into that mode's own
     * branch.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (mode) {
            0 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
            1 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
            3 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
            4 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
            else -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }

    /**
     * Modes 18 to 28 each map to their own feature, and every other mode, including 0, goes to the
     * integrity one. Each acts only when the feature is enabled.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            18 -> if (enabled) InstrumentManager.start()
            19 -> if (enabled) AppEventsManager.start()
            // Modes 20 to 22 only set SDK-wide flags rather than starting a component.
            20 -> if (enabled) FacebookSdk.hasCustomTabsPrefetching = true
            21 -> if (enabled) FacebookSdk.ignoreAppSwitchToLoggedOut = true
            22 -> if (enabled) FacebookSdk.bypassAppSwitch = true
            23 -> if (enabled) MetadataIndexer.enable()
            24 -> if (enabled) RestrictiveDataManager.enable()
            25 -> if (enabled) ModelManager.enable()
            26 -> if (enabled) EventDeactivationManager.enable()
            27 -> if (enabled) InAppPurchaseManager.enableAutoLogging()
            28 -> if (enabled) AppEventsCAPIManager.enable()
            else -> if (enabled) IntegrityManager.enable()
        }
    }

    /**
     * Ignores mode and returns right away. The emitter is only passed to the listeners on the
     * settings task and is never signalled synchronously here.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // A minimum fetch interval of 0 seconds lets every later fetch reach the backend instead
        // of being served from the cached result.
        val task = Firebase.remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build()
        )
        val successEmitter = SuccessEmitter(emitter, 0)
        // Success goes through a SuccessEmitter wrapping the emitter, while failure goes to
        // FailureEmitterListener, which is given the emitter directly.
        task.addOnSuccessListener(SuccessListener(successEmitter, 0)).addOnFailureListener(FailureEmitterListener(emitter, 0))
    }
}
