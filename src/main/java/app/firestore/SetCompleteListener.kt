/*
 * Turns the result of a Firestore create into an add-number state: Success with the new id, or
 * Failure with a message.
 */
package app.firestore

import app.addnumber.AddNumberStateSetter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import state.Failure
import state.Success

/**
 * Reports the creation of [document]: on success it stores its own id in document_id, which was
 * written empty, and reports that id. kind tells which write built it; the add-number create
 * uses 12.
 */
internal class SetCompleteListener(
    private val documentId: String,
    private val document: DocumentReference,
    private val callback: AddNumberStateSetter,
    private val kind: Int
) : OnCompleteListener<Void?> {

    override fun onComplete(task: Task<Void?>) {
        if (task.isSuccessful) {
            // The id update is sent without waiting for it, so success is reported as soon as the
            // create itself finishes.
            document.update("document_id", documentId)
            callback.invoke(Success(documentId))
        } else {
            // A failed task that has no exception or no message falls back to the fixed text.
            callback.invoke(Failure(task.exception?.message ?: "Failed to create the document"))
        }
    }
}
