/*
 * Turns a Firestore update's outcome into an AddNumberStateSetter call. Success gives
 * Success("SuccessAddPerson"). A failed completion gives the task exception's message, or "Update
 * failed". onFailure gives the exception message, or "Error fetching documents".
 */
package app.repository

import app.addnumber.AddNumberStateSetter
import state.Failure
import state.Success
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

internal class UpdateResultListener(private val callback: AddNumberStateSetter) : OnCompleteListener<Void?>, OnFailureListener {
    override fun onComplete(updateTask: Task<Void?>) {
        if (updateTask.isSuccessful) {
            callback.invoke(Success("SuccessAddPerson"))
        } else {
            callback.invoke(Failure(updateTask.exception?.message ?: "Update failed"))
        }
    }

    override fun onFailure(exception: Exception) {
        callback.invoke(Failure(exception.message ?: "Error fetching documents"))
    }
}
