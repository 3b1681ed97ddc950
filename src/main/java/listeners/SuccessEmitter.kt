/*
 * Bridges a Task to an RxJava Single: each completion becomes one success or one error on the
 * emitter. kind is not read here.
 */
package listeners

import app.runtime.TaskFailedException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter

/**
 * Emits the fetch-and-activate result (true when new values were activated); a failed fetch
 * errors the emitter with a TaskFailedException.
 */
class SuccessEmitter(val emitter: SingleEmitter<Any>, val kind: Int) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // The task's own exception is dropped.
        if (task.isSuccessful) emitter.onSuccess(task.result) else emitter.onError(TaskFailedException())
    }
}
