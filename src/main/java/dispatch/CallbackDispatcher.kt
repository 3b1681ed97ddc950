package dispatch

import listeners.FailureListener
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
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import org.json.JSONObject

/**
 * Every override switches on mode, and any mode not listed takes the else branch, so an unexpected
 * mode silently falls back to the default behaviour rather than failing.
 */
class CallbackDispatcher(val mode: Int) : OnApplyWindowInsetsListener, SingleOnSubscribe<Any>,
    StoreFunction<Any?, Any?>, Interpolator, CallbackToFutureAdapter.Resolver<Any?>, Function<Any?, Any?>,
    FacebookSdk.GraphRequestCreator, FeatureManager.Callback {

    override fun apply(obj: Any?): Any? {
        return when (mode) {
            // Mode 7 reads rows from the cursor's current position onward, with column 1 as the
            // backend name, column 2 as the priority code and column 3 as Base64 extras. The
            // cursor is not closed here.
            7 -> {
                val cursor = obj as Cursor
                val arrayList = ArrayList<Any>()
                while (cursor.moveToNext()) {
                    val backendName = cursor.getString(1)
                    // A single null name aborts the whole conversion, and the rows already
                    // collected are discarded with the exception.
                    if (backendName == null) {
                        throw NullPointerException("Null backendName")
                    }
                    val priority = PriorityCodes.fromValue(cursor.getInt(2))
                    val encodedExtras = cursor.getString(3)
                    // Missing extras stay null rather than becoming an empty array. Flag 0 is
                    // Base64.DEFAULT.
                    val extras = if (encodedExtras == null) null else Base64.decode(encodedExtras, 0)
                    arrayList.add(BackendContext(backendName, extras, priority))
                }
                // A cursor with no remaining rows yields an empty list, not null.
                arrayList
            }
            else -> WorkSpec.a(obj as List<Nothing>)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return ListenableWorker.a(completer)
    }

    override fun createPostRequest(
        accessToken: AccessToken?,
        graphPath: String?,
        organicParameters: JSONObject?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        return FacebookSdk.b(accessToken, graphPath, organicParameters, callback)
    }

    /**
     * Modes 8 to 13 each pick their own curve, and every other mode uses b.
     */
    override fun getInterpolation(f: Float): Float {
        return when (mode) {
            8 -> Transition.a(f)
            9 -> Transition.h(f)
            10 -> Transition.f(f)
            11 -> Transition.e(f)
            12 -> Transition.c(f)
            13 -> Transition.g(f)
            else -> Transition.b(f)
        }
    }

    /**
     * All modes behave the same way. The system bar insets replace any existing padding on all
     * four sides, and the insets are returned unconsumed so child views still receive them.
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
     * Modes 18 to 28 each map to their own handler, and every other mode, including 0, goes to a.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            18 -> FacebookSdk.g(enabled)
            19 -> FacebookSdk.f(enabled)
            20 -> FacebookSdk.a(enabled)
            21 -> FacebookSdk.c(enabled)
            22 -> FacebookSdk.h(enabled)
            23 -> `AppEventsManager$start$1`.j(enabled)
            24 -> `AppEventsManager$start$1`.k(enabled)
            25 -> `AppEventsManager$start$1`.i(enabled)
            26 -> `AppEventsManager$start$1`.o(enabled)
            27 -> `AppEventsManager$start$1`.c(enabled)
            28 -> `AppEventsManager$start$1`.e(enabled)
            else -> `AppEventsManager$start$1`.a(enabled)
        }
    }

    /**
     * A minimum fetch interval of 0 lets later fetches bypass cached values. The Single is
     * resolved only from the task's success or failure listener, never synchronously here.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val task = Firebase.remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build()
        )
        val successEmitter = SuccessEmitter(emitter, 0)
        task.addOnSuccessListener(SuccessListener(successEmitter, 0)).addOnFailureListener(FailureListener(emitter, 0))
    }
}
