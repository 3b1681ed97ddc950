/*
 * Acts as one callback object for many unrelated library interfaces: each override casts target to
 * the type that interface expects and forwards the call, and where one interface covers several
 * cases, kind picks the branch. The creator must pair kind with a target of the matching type,
 * because a mismatch only shows up as a ClassCastException when the callback fires. The execute
 * branches each run their SQLite work inside one transaction that commits only if the block
 * reaches setTransactionSuccessful. send posts a gzip-compressed JSON request and turns the
 * outcome into an H0.c_2 result. No state is kept beyond the two constructor values.
 */
package app.runtime

import app.addnumber.AddNumberStateSetter
import state.Failure
import state.Success
import dispatch.CallbackDispatcher
import internals.PrivateMember
import D1.g0_2
import backend.BackendContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.encoders.EncodingException
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.RemoteConfigTasks
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback object: [kind] selects which handler runs and [target] is the object it acts on.
 */
class TaskDispatcher(val target: Any?, val kind: Int) : R0.b_2<Any?>, Interpolator, InputConnectionCompat.OnCommitContentListener, SupportSQLiteOpenHelper.Factory, DaemonRequest.Callback, LoginClient.OnCompletedListener, ImageRequest.Callback, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, AccessibilityManagerCompat.TouchExplorationStateChangeListener, OnCompleteListener<Void>, OnSuccessListener<Any?> {
    /**
     * Kinds 10 and 11 pick the choose and create dialogs and any other kind the switch dialog;
     * each calls that class's private static lambda with a null receiver, passing target and the
     * response.
     */
    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            10 -> PrivateMember.call(ContextChooseDialog::class.java, null, "showForCloud\$lambda-2", target as com.facebook.gamingservices.ContextChooseDialog, response)
            11 -> PrivateMember.call(ContextCreateDialog::class.java, null, "showForCloud\$lambda-2", target as com.facebook.gamingservices.ContextCreateDialog, response)
            else -> PrivateMember.call(ContextSwitchDialog::class.java, null, "showForCloud\$lambda-2", target as com.facebook.gamingservices.ContextSwitchDialog, response)
        }
    }
    /**
     * target must be a ConfigFetchHandler.FetchResponse and the incoming value a ConfigContainer,
     * or the casts throw before ConfigFetchHandler.b runs.
     */
    override fun then(value: Any?): Task<Any?> = ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, value as ConfigContainer)
    override fun onCompleted(response: ImageResponse?) { PrivateMember.call(ProfilePictureView::class.java, target as ProfilePictureView, "processResponse", response) }
    @Throws(FirebaseFirestoreException::class)
    override fun then(task: Task<Any?>): Any? = when (kind) {
        18 -> Transaction.a(target as Transaction, task)
        else -> RemoteConfigTasks.d(target as Task<*>, task)
    }
    override fun onCompleted(result: LoginClient.Result) { PrivateMember.call(LoginFragment::class.java, target as LoginFragment, "onLoginClientCompleted", result) }
    /**
     * The interpolator is looked up again on every call, using -1 and the target string; a
     * non-String target throws.
     */
    override fun getInterpolation(fraction: Float): Float = Transition.getInterpolator(-1, target as String).getInterpolation(fraction)
    /**
     * Kinds 15 and 16 pick the app-check and auth token providers; every other kind treats target
     * as a FirebaseAuthCredentialsProvider.
     */
    override fun handle(provider: Provider<Any?>) = when (kind) {
        15 -> AndroidAppCheckTokenProvider.b(target as AndroidAppCheckTokenProvider, provider)
        16 -> AndroidAuthTokenProvider.d(target as AndroidAuthTokenProvider, provider)
        else -> FirebaseAuthCredentialsProvider.b(target as FirebaseAuthCredentialsProvider, provider)
    }
    /**
     * target must be a View; whatever the private lambda returns is cast to Boolean, and a null
     * return throws.
     */
    override fun onCommitContent(compat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean = PrivateMember.call(InputConnectionCompat::class.java, null, "lambda\$createOnCommitContentListenerUsingPerformReceiveContent\$0", target as View, compat, flags, bundle) as Boolean
    /**
     * Only name and callback are copied from the incoming configuration; the context comes from
     * target, and noBackupDirectory and allowDataLossOnRecovery are always forced to true.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(target as Context).name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
    /**
     * Kinds 3, 4 and 5 work on a Q0.h store and any other kind on a WorkInitializer; each opens
     * its own transaction and always ends it in a finally block.
     */
    override fun execute(): Any? {
        when (kind) {
            3 -> {
                val store = target as Q0.h
                val staticValue = M0.a_2.e; val builder = g0_2(2).apply { c = null; d = ArrayList(); e = null; b = "" }; val map = HashMap<Any?, Any?>()
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached; an exception from the query or the handler rolls back.
                val database: SQLiteDatabase = store.w(); database.beginTransaction()
                return try {
                    // The cursor goes to Q0.h.M together with a handler built from store, the map
                    // and the builder; its result is cast to M0.a_2 and returned only after the
                    // commit mark.
                    val metrics = Q0.h.M(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf()), O0.b_2(store, map, builder, 3)) as M0.a_2
                    database.setTransactionSuccessful(); metrics
                } finally { database.endTransaction() }
            }
            4 -> {
                val store = target as Q0.h
                // cutoff is store.b.d() minus store.d.d; if d() gives 1,000,000 and d.d is
                // 600,000, rows with timestamp_ms below 400,000 are counted and deleted.
                val cutoff = store.b.d() - store.d.d; val database: SQLiteDatabase = store.w(); database.beginTransaction()
                return try {
                    val args = arrayOf(cutoff.toString())
                    // Counting per transport_name before the delete lets each transport's dropped
                    // events be recorded separately.
                    val cursor: Cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
                    try {
                        // store.J is called once per transport row, with that row's count and the
                        // MESSAGE_TOO_OLD reason.
                        while (cursor.moveToNext()) store.J(cursor.getInt(0), M0.c_2.MESSAGE_TOO_OLD, cursor.getString(1))
                    } finally { cursor.close() }
                    // The delete reuses args, so it removes exactly the rows just counted within
                    // the same transaction; the returned value is the number of deleted rows.
                    val delete = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful(); delete
                } finally { database.endTransaction() }
            }
            5 -> {
                // The store is reached through the i field of a P0.m_2 target rather than being
                // the target itself.
                val store = (target as P0.m_2).i as Q0.h; val database: SQLiteDatabase = store.w(); database.beginTransaction()
                return try {
                    // Clearing the dropped-event table and stamping last_metrics_upload_ms commit
                    // together or not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The value from store.b.d() is concatenated straight into the SQL text as a
                    // number rather than bound as an argument.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.d()).execute()
                    database.setTransactionSuccessful(); null
                } finally { database.endTransaction() }
            }
            else -> {
                val uploader = target as WorkInitializer; val database: SQLiteDatabase = (uploader.eventStore as Q0.h).w(); database.beginTransaction()
                val list: List<*> = try {
                    // The join returns each transport context that has at least one event, once;
                    // CallbackDispatcher(7) turns the rows into the list.
                    val contexts = Q0.h.M(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf()), CallbackDispatcher(7)) as List<*>
                    database.setTransactionSuccessful(); contexts
                } finally { database.endTransaction() }
                // Scheduling happens after endTransaction, so scheduler calls run outside the
                // transaction; each context goes to scheduler.a with 1 and false.
                for (item in list) { val transportContext = item as BackendContext; uploader.scheduler.a(transportContext, 1, false) }
                return null
            }
        }
    }
    /** Posts the gzip-compressed request; connection failures map to 500 and encoding failures to 400. */
    @Throws(IOException::class)
    fun send(value: Any?): H0.c_2 {
        // value must be an H0.b_2 whose a field is the URL and target an H0.d supplying the
        // encoder and read timeout.
        val request = value as H0.b_2; val backend = target as H0.d
        val url = request.a; val logTag = "TRuntime.".plus("CctTransportBackend")
        if (Log.isLoggable(logTag, Log.INFO)) Log.i(logTag, String.format("Making request to: %s", url))
        val connection = request.a.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30,000 ms, while the read timeout comes from backend.g,
        // also in milliseconds.
        connection.connectTimeout = 30000; connection.readTimeout = backend.g
        // Automatic redirects are off so that 301, 302 and 307 can be returned to the caller with
        // their Location below.
        connection.doOutput = true; connection.instanceFollowRedirects = false; connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip"); connection.setRequestProperty("Content-Type", "application/json"); connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when request.c is non-null.
        request.c?.let { connection.setRequestProperty("X-Goog-Api-Key", it) }
        try {
            // The body is gzip-compressed as it is written; the nested use blocks close the gzip
            // stream before the output stream.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzip -> backend.a.encode(request.b, BufferedWriter(OutputStreamWriter(gzip))) }
            }
        } catch (e: ConnectException) {
            u1.e.g(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return H0.c_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            u1.e.g(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return H0.c_2(500, null, 0L)
        } catch (e: EncodingException) {
            u1.e.g(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return H0.c_2(400, null, 0L)
        } catch (e: IOException) {
            u1.e.g(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return H0.c_2(400, null, 0L)
        }
        // Reading responseCode waits for the reply; an IOException here is not caught and
        // propagates, as the @Throws declares.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime.".plus("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) Log.i(statusTag, String.format("Status Code: %d", responseCode))
        u1.e.e("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        u1.e.e("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // A redirect returns the Location header as a URL with 0; a missing header makes URL(...)
        // throw MalformedURLException.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField = connection.getHeaderField("Location")
            return H0.c_2(responseCode, URL(headerField), 0L)
        }
        // Any other non-200 code, such as 308, 400 or 500, is returned as is with a null URL and
        // 0.
        if (responseCode != 200) return H0.c_2(responseCode, null, 0L)
        val inputStream: InputStream = connection.inputStream
        return inputStream.use { input ->
            val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(input) else input
            stream.use {
                val parsed = I0.n_2.a(BufferedReader(InputStreamReader(it)))
                // The a field of the parsed response becomes the third value of the result.
                H0.c_2(responseCode, null, parsed.a)
            }
        }
    }
    override fun onSuccess(value: Any?) {
        when (kind) {
            // Every kind hands the value to target, a (Any?) -> Unit; kinds 24 and 27 are the
            // number and status queries.
            0, 1 -> (target as (Any?) -> Unit).invoke(value)
            22 -> (target as (Any?) -> Unit).invoke(value)
            23 -> (target as (Any?) -> Unit).invoke(value)
            24 -> (target as (Any?) -> Unit).invoke(value)
            25 -> (target as (Any?) -> Unit).invoke(value)
            27 -> (target as (Any?) -> Unit).invoke(value)
            28 -> (target as (Any?) -> Unit).invoke(value)
            else -> (target as (Any?) -> Unit).invoke(value)
        }
    }
    /**
     * Only delegate.d has its importance changed, and only when delegate.h is non-null and
     * R2.r_2.o returns false for it.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate = target as i2.j_2
        val editText: AutoCompleteTextView? = delegate.h
        if (editText != null && !R2.r_2.o(editText)) {
            // Not important for accessibility while touch exploration is on, important when it is off.
            val importance = if (enabled) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewCompat.setImportantForAccessibility(delegate.d, importance)
        }
    }
    override fun onComplete(task: Task<Void>) {
        // Success sends a fixed message; on failure the exception's message is used, with a fixed
        // fallback when the exception or its message is null.
        if (task.isSuccessful) {
            (target as AddNumberStateSetter).invoke(Success("Tüm aktiviteler başarıyla yüklendi."))
        } else {
            val message = task.exception?.message ?: "Bilinmeyen bir hata oluştu."
            (target as AddNumberStateSetter).invoke(Failure(message))
        }
    }
}
