/*
 * Reports the result of a document delete to a repository handler. A finished task passes Success
 * or Failure, and the failure callback logs the exception and passes its message.
 */
package app.repository

import android.util.Log
import state.Failure
import state.Success
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class DeleteDocumentListener(val continuation: RepositoryResultHandler) : OnFailureListener,
    OnCompleteListener<Void?> {


    override fun onComplete(task: Task<Void?>) {

        if (task.isSuccessful) {

            continuation(Success("UserDelete"))

        } else {

            continuation(Failure("Failed to delete the document"))

        }
    }

    override fun onFailure(exception: Exception) {

        Log.e("FirestoreError", "Error deleting document", exception)

        // An exception without a message still reports a Failure, using a fixed text.
        continuation(Failure(exception.message ?: "Unknown error"))

    }
}
