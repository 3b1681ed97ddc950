/*
 * Turns a Firestore delete's outcome into Success("NumberDelete") or a Failure for an
 * EditNumberStateCallback. If registered as both listeners, a failed task reaches onComplete and
 * onFailure, and the callback then gets two Failures.
 */
package app.repository

import android.util.Log
import app.analysis.edit.EditNumberStateCallback
import state.Failure
import state.Success
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class DeleteResultListener(private val callback: EditNumberStateCallback) : OnCompleteListener<Void?>, OnFailureListener {
    override fun onComplete(task: Task<Void?>) {
        if (task.isSuccessful) {
            callback.invoke(Success("NumberDelete"))
        } else {
            callback.invoke(Failure("Failed to delete the document"))
        }
    }

    override fun onFailure(exception: Exception) {
        Log.e("FirestoreError", "Error deleting document", exception)
        // Uses the exception's message, or "Unknown error" when it has none.
        callback.invoke(Failure(exception.message ?: "Unknown error"))
    }
}
