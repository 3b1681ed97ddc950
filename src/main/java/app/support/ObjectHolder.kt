/*
 * One class whose behaviour depends on tag. Each constructor fixes tag and stores a matching
 * collaborator in `object`, and each method casts `object` to the type it needs. Calling a method
 * on a holder built for another kind therefore fails with ClassCastException. Kinds include
 * measurement logging and session tracking, source values per K0_2 type, a stream-to-file encoder
 * with a pooled buffer, inset listeners for an app bar or bottom-sheet dialog, a subscription
 * callback and a UPC-A wrapper. The session methods share state through tracker.g(): flag p, time
 * t and id u.
 */
package app.support

import D1.C1_2
import D1.H0_2
import D1.K0_2
import D1.L0_2
import D1.N0
import D1.U0_2
import D1.U_2
import D1.W_2
import D1.Y1
import D1.c2_2
import D1.e0_2
import D1.m0_2
import D1.u0
import N1.p_2
import P.A_2
import R3.o_2
import T.B_2
import T.q_2
import T.r_2
import U2.h0_2
import W2.Q0_2
import W2.X0_2
import W2.j0_2
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.BaseDialogActivity
import c0.n_2
import com.app.corelog.ui.splash.SplashActivity
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.i
import com.google.android.material.appbar.topInset
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.zxing.common.BitMatrix
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

// Behaviour depends on [tag]; [object] holds the collaborator used for that kind.
class ObjectHolder : ReceiveCustomerInfoCallback, zzv, c2_2, C2.e, OnApplyWindowInsetsListener, O1.a_2,
    r_2, Encoder<Any>, X0_2, n_2 {

    /**
     * Read by m(), onApplyWindowInsets and toString to pick a branch. Constructors set it either
     * from the caller's id or to a fixed value (2, 19, 27, 29).
     */
    @JvmField
    val tag: Int

    /**
     * Typed Any? so one field can hold every kind of collaborator. Its actual type is fixed by the
     * constructor used.
     */
    @JvmField
    val `object`: Any?

    constructor(o: Any?, id: Int) {
        tag = id
        `object` = o
    }

    override fun zza(level: zzs, message: String?, args: List<Any?>, firstFlag: Boolean, secondFlag: Boolean) {
        val ordinal = level.ordinal
        val service: H0_2 = `object` as m0_2
        // Ordinal 0 maps to p and 3 to q. Ordinals 1 and 4 check firstFlag first, then a false
        // secondFlag, then fall through. For example, ordinal 4 with firstFlag false and
        // secondFlag true selects l. Any other ordinal, including 2, selects o.
        val log: W_2 = when (ordinal) {
            0 -> service.zzj().p
            1 -> if (firstFlag) {
                service.zzj().j
            } else if (!secondFlag) {
                service.zzj().k
            } else {
                service.zzj().i
            }
            4 -> if (firstFlag) {
                service.zzj().m
            } else if (!secondFlag) {
                service.zzj().n
            } else {
                service.zzj().l
            }
            3 -> service.zzj().q
            else -> service.zzj().o
        }
        // One to three arguments go to b, c or d. With zero or more than three, only the message
        // is passed to a.
        when (args.size) {
            1 -> log.b(message, args[0])
            2 -> log.c(message, args[0], args[1])
            3 -> log.d(message, args[0], args[1], args[2])
            else -> log.a(message)
        }
    }

    constructor(context: Context, id: Int) {
        tag = id
        // Every id except 13 gets the shared sign-in storage, with both saved values read before it
        // is stored.
        `object` = when (id) {
            13 -> Y1(context, 2)
            else -> {
                val storage = SignInStorage.getInstance(context)
                storage.savedDefaultAccount()
                storage.savedDefaultOptions()
                storage
            }
        }
    }

    constructor(application: Application) {
        tag = 19
        // Tag 19 holds a private SharedPreferences file read through the application context.
        `object` = application.applicationContext.getSharedPreferences("com.tiktok.sdk.keystore", Context.MODE_PRIVATE)
    }

    constructor(id: Int) {
        tag = id
        // Id 20 stores another holder built with id 17, so it wraps a ModelCache of size 500. Any
        // id not listed gets an empty EnumMap, the same content type as tag 2.
        `object` = when (id) {
            8 -> J2.f(0)
            15 -> ConcurrentHashMap<Any, Any>(16)
            16 -> B_2(7)
            17 -> ModelCache<Any, Any>(500L)
            20 -> ObjectHolder(17)
            else -> EnumMap<K0_2, D1.i_2>(K0_2::class.java)
        }
    }

    override fun zza(origin: String?, name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val logger = `object` as U0_2
        // Only an empty or null origin is accepted. Anything else throws before logging, and the
        // "_err" event is logged under "auto" with the current time.
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.C("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    constructor(headers: A_2) {
        tag = 29
        // The map is copied before being wrapped, so later changes to headers.a do not show here.
        `object` = Collections.unmodifiableMap(HashMap(headers.a))
    }

    constructor(map: EnumMap<K0_2, D1.i_2>) {
        tag = 2
        val copy = EnumMap<K0_2, D1.i_2>(K0_2::class.java)
        // The map is copied so later changes to the caller's map leave this holder unchanged.
        copy.putAll(map)
        `object` = copy
    }

    constructor(builder: j0_2) {
        tag = 27
        val names: ArrayList<*> = builder.b
        // Names are copied into a String array that toString for tag 27 reads as name/value pairs.
        `object` = names.toArray(arrayOfNulls<String>(names.size))
    }

    fun getCached(descriptor: N3.e, key: o_2?): Any? {
        // The lookup runs on two levels. A missing descriptor or a missing key both yield null.
        val map = (`object` as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        val fallback: Any? = null
        val value = map?.get(key)
        return value ?: fallback
    }

    fun setInUse(inUse: Boolean) {
        val channel = `object` as Q0_2
        channel.Z.e(channel.E, inUse)
    }

    fun writeHeaders(metadata: h0_2, payload: ByteArray?) {
        e3.b_2.c()
        val stream = `object` as X2.k_2
        // The path starts with "/" plus stream.j.b. With a payload, q is set true and the encoded
        // payload is appended after "?".
        var path = "/" + stream.j.b
        if (payload != null) {
            stream.q = true
            path = path + "?" + o2.e.c.c(payload)
        }
        // The header write runs while holding stream.n.w, so it is serialized with other users of
        // that lock.
        synchronized(stream.n.w) {
            X2.j_2.j(stream.n, metadata, path)
        }
    }

    @Synchronized
    fun clearStorage() {
        val storage = `object` as SignInStorage
        val lock: ReentrantLock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    fun checkForegroundSession() {
        val tracker = `object` as C1_2
        tracker.i()
        val prefs: e0_2 = tracker.g()
        // p is set as soon as o(now) passes. If the process is not foreground, p stays true and
        // startSession is not called here.
        if (prefs.o(System.currentTimeMillis())) {
            tracker.g().p.a(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // A session starts only if o() passes and the process is foreground.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                tracker.zzj().q.a("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun updateSession(timeMillis: Long, flag: Boolean) {
        val tracker = `object` as C1_2
        tracker.i()
        tracker.q()
        // If o(time) passes, p is set and s() is called. t is then recorded in every case. Any p
        // still true, including one left by an earlier call, starts a session.
        if (tracker.g().o(timeMillis)) {
            tracker.g().p.a(true)
            (tracker.b as u0).j().s()
        }
        tracker.g().t.b(timeMillis)
        if (tracker.g().p.b()) {
            startSession(timeMillis)
        }
    }

    override fun encode(data: Any, file: File, options: Options): Boolean {
        // The stream is copied into the file in pooled-buffer chunks until read returns -1. true
        // is returned only after the file is closed without an IOException.
        val stream = data as InputStream
        val arrayPool = `object` as Q.f
        val buffer = arrayPool.c(ByteArray::class.java, ArrayPool.STANDARD_BUFFER_SIZE_BYTES) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            val fileOutput = FileOutputStream(file)
            output = fileOutput
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                fileOutput.write(buffer, 0, read)
            }
            // Closing inside try makes a failing close count as failure. The finally block closes
            // again and ignores errors.
            fileOutput.close()
            success = true
        } catch (e: IOException) {
            // Failures return false and are logged only when debug logging is
            // enabled for the tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, including failures.
            arrayPool.g(buffer)
        }
        return success
    }

    @Suppress("UNCHECKED_CAST")
    fun setSourceFromCode(type: K0_2, code: Int) {
        // -30 maps to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION. Any other
        // code, such as 10, becomes UNSET.
        val source = when (code) {
            -30 -> D1.i_2.TCF
            -20 -> D1.i_2.API
            -10 -> D1.i_2.MANIFEST
            0 -> D1.i_2.API
            30 -> D1.i_2.INITIALIZATION
            else -> D1.i_2.UNSET
        }
        (`object` as EnumMap<K0_2, D1.i_2>).put(type, source)
    }

    @Suppress("UNCHECKED_CAST")
    fun setSource(type: K0_2, source: D1.i_2) {
        (`object` as EnumMap<K0_2, D1.i_2>).put(type, source)
    }

    /**
     * Tag 16 wraps the B_2 source. Every other tag casts `object` to ObjectHolder, which among the
     * id constructors only id 20 stores.
     */
    override fun m(factory: MultiModelLoaderFactory): q_2 = when (tag) {
        16 -> T.c_2(`object` as B_2, 1)
        else -> U.a_2(`object` as ObjectHolder)
    }

    fun startSession(timeMillis: Long) {
        val tracker = `object` as C1_2
        tracker.i()
        val service = tracker.b as u0
        // When service.e() is false nothing is written and no event is logged.
        if (!service.e()) {
            return
        }
        tracker.g().t.b(timeMillis)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger: U_2 = tracker.zzj()
        logger.q.b("Session started, time", elapsedRealtime)
        // The session id is the time in whole seconds. For example, 12_345_678 ms gives id 12_345.
        val sessionId = timeMillis / 1000L
        tracker.j().q(timeMillis, sessionId, "auto", "_sid")
        tracker.g().u.b(sessionId)
        // Clearing p after storing the id in u stops updateSession from starting the same session
        // again.
        tracker.g().p.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        tracker.j().B("auto", "_s", bundle, timeMillis)
        val referrer = tracker.g().z.g()
        // The "_ssr" event is logged only when a referrer is stored in z.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = androidx.core.os.bundleOf("_ffr" to referrer)
            tracker.j().B("auto", "_ssr", referrerBundle, timeMillis)
        }
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        when (tag) {
            9 -> {
                val appBar = `object` as AppBarLayout
                // Insets are kept only when the app bar fits system windows. They are compared
                // with the stored value, so redraw and relayout happen only on a change.
                val insets: WindowInsetsCompat? = if (ViewCompat.getFitsSystemWindows(appBar)) {
                    compat
                } else {
                    null
                }
                if (!ObjectsCompat.equals(appBar.i, insets)) {
                    appBar.i = insets
                    // Drawing stays enabled only with a status bar foreground and a positive top
                    // inset.
                    appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.topInset > 0))
                    appBar.requestLayout()
                }
                return compat
            }
            else -> {
                val dialog = `object` as p_2
                // Every tag other than 9 is treated as a dialog. The previous callback is removed
                // first so a fresh one built for the new insets replaces it.
                val previous = dialog.j
                if (previous != null) {
                    dialog.a.removeBottomSheetCallback(previous)
                }
                if (compat != null) {
                    val callback = N1.o_2(dialog.d, compat)
                    dialog.j = callback
                    callback.e(dialog.window)
                    val behavior: BottomSheetBehavior<*> = dialog.a
                    val current = dialog.j
                    // addBottomSheetCallback adds the callback only when the list does not hold it yet.
                    behavior.addBottomSheetCallback(current!!)
                }
                return compat
            }
        }
    }

    override fun onError(error: PurchasesError) {
        Log.d("SplashActivity", "OnReceiveCustomerInfoCallback() called with: error = $error")
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        Log.d("SplashActivity", "OnReceiveCustomerInfoCallback() called with: customerInfo = $customerInfo")
        val empty = customerInfo.activeSubscriptions.isEmpty()
        val activity = `object` as SplashActivity
        // An empty subscription set stores isUserPremium false, a non-empty one stores true.
        // Exactly one of the two writes runs.
        if (empty) {
            Log.d("SplashActivity", "onReceived() Abonelik bulunamad\u0131")
            activity.getAppPreferences().preferences.edit().putBoolean("isUserPremium", false).apply()
        }
        if (!customerInfo.activeSubscriptions.isEmpty()) {
            Log.d("SplashActivity", "onReceived() Abonelik bulundu")
            activity.getAppPreferences().preferences.edit().putBoolean("isUserPremium", true).apply()
        }
    }

    override fun toString(): String {
        when (tag) {
            2 -> {
                // Tag 2 prints "1" and then the a value of each K0_2 type in declaration order.
                // Missing types count as UNSET, so types with API and no entry give "1" + API.a +
                // UNSET.a.
                val builder = StringBuilder("1")
                for (type in K0_2.values()) {
                    var source = (`object` as EnumMap<*, *>)[type] as D1.i_2?
                    if (source == null) {
                        source = D1.i_2.UNSET
                    }
                    builder.append(source.a)
                }
                return builder.toString()
            }
            27 -> {
                val builder = StringBuilder()
                val values = `object` as Array<String?>
                // Elements are read in pairs, one "name: value" line each. An odd trailing element
                // is skipped, so ["a", "1", "b"] gives "a: 1\n".
                val pairs = values.size / 2
                for (i in 0 until pairs) {
                    var index = i * 2
                    var value: String? = null
                    builder.append(if (index >= 0 && index < values.size) values[index] else null)
                    builder.append(": ")
                    index++
                    if (index >= 0 && index < values.size) {
                        value = values[index]
                    }
                    builder.append(value)
                    builder.append("\n")
                }
                return builder.toString()
            }
            // Tag 28 appends the string form of the stored c0.l_2.
            28 -> return super.toString() + "{fragment=" + (`object` as c0.l_2) + "}"
            else -> return super.toString()
        }
    }

    override fun z(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix {
        // Only format 15 is accepted. The contents get a leading "0" and are passed with 8 to the
        // J2.f that constructor id 8 stores.
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + C2.a_2.t(format))
        }
        val padded = "0" + contents
        return (`object` as J2.f).z(padded, 8, hints)
    }

    companion object {
        @JvmField
        var instance: ObjectHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ObjectHolder {
            // The application context is used so the shared holder does not keep the caller's
            // context. Id 0 takes the sign-in storage branch.
            val applicationContext = context.applicationContext
            synchronized(ObjectHolder::class.java) {
                var holder = instance
                if (holder == null) {
                    holder = ObjectHolder(applicationContext, 0)
                    instance = holder
                }
                return holder
            }
        }

        @JvmStatic
        fun fromString(s: String?): ObjectHolder {
            // Only a one-character string is passed to L0_2.e. Null, empty or longer strings give
            // N0.UNINITIALIZED, and the holder gets tag 3.
            val state = if (!TextUtils.isEmpty(s) && s!!.length <= 1) L0_2.e(s[0]) else N0.UNINITIALIZED
            return ObjectHolder(state, 3)
        }
    }
}
