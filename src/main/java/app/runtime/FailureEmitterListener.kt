/*
 * Fails a Single when a Play Services task fails, raising TaskFailedException for every kind
 * without passing on the original exception.
 */
package app.runtime

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.SingleEmitter

class FailureEmitterListener(val emitter: SingleEmitter<*>, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> emitter.onError(TaskFailedException())
            else -> emitter.onError(TaskFailedException())
        }
    }
}
