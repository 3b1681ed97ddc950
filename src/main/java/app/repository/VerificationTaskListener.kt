/*
 * Serves as a multi-purpose listener that reacts to a completed Task by kind, forwards a success
 * result to a RepositoryResultHandler target, and passes a downloaded File to the model library's
 * handler. In onComplete, kind 0 reports Success("SuccessUpdateName") and stays silent on failure.
 * Kind 3 calls submitNumber on an AddNumberActivity. Every other kind finishes phone verification
 * by adding the number to the user's list. Target must match the method and kind in use.
 */
package app.repository

import android.util.Log
import app.analysis.edit.EditNumberStateCallback
import document.DocumentData
import state.Success
import com.app.corelog.ui.analysis.addNumber.AddNumberActivity
import com.app.corelog.ui.analysis.phoneVerification.PhoneVerificationActivity
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import internals.PrivateMember
import java.io.File

class VerificationTaskListener<T>(
    val target: Any?,
    val kind: Int
) : FileDownloadTask.Callback, OnCompleteListener<T>, OnSuccessListener<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                if (task.isSuccessful) {
                    val callback = target as EditNumberStateCallback
                    callback.invoke(Success("SuccessUpdateName"))
                }
            }

            3 -> {
                if (task.isSuccessful) {
                    val activity = target as AddNumberActivity
                    activity.submitNumber()
                } else {
                    // Only logs. The activity gets no call on failure.
                    Log.w("TAG", "Sign in failed: ${task.exception?.message}")
                }
            }

            else -> {
                if (task.isSuccessful) {
                    val activity = target as PhoneVerificationActivity
                    // The wait dialog is closed only on success. On failure it stays open and the
                    // error is only logged.
                    activity.waitDialog.dismiss()
                    // Integer division drops milliseconds, so 12345678 ms gives 12345 seconds.
                    val currentTimestampInSeconds = System.currentTimeMillis() / 1000
                    val documentData = DocumentData(
                        activity.userName,
                        currentTimestampInSeconds,
                        activity.phoneNumber
                    )
                    activity.viewModel.addToUserNumbers(activity.phoneNumber, documentData)
                } else {
                    Log.w("TAG", "Verification failed: ${task.exception?.message}")
                }
            }
        }
    }

    /**
     * Casts target regardless of kind, so this listener serves onSuccess only when built with a
     * RepositoryResultHandler.
     */
    override fun onSuccess(result: Any?) {
        (target as RepositoryResultHandler).invoke(result)
    }

    /**
     * The downloaded model file: the model library's own handler hands it to each waiting task in
     * target.
     */
    override fun onComplete(data: File) {
        PrivateMember.call(ModelManager.TaskHandler.Companion::class.java, null, "execute\$lambda-1", target, data)
    }
}
