package app.runtime

import android.os.Looper
import app.addnumber.AddNumberStateSetter
import app.repository.Repository
import com.app.corelog.ui.analysis.addNumber.AddNumberViewModel
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.Failure
import state.Success

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    private val model = AddNumberViewModel(object : Repository {
        override fun findNumberByPhone(phoneNumber: String, currentTimestampInSeconds: Double, startOfTodayTimestampInSeconds: Double, result: (Any?) -> Unit) {}
    })

    @Test
    fun successHandsTheResultToTheTarget() {
        var received: Any? = null
        Tasks.forResult("snapshot").addOnSuccessListener(TaskDispatcher({ value: Any? -> received = value }, 24))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("snapshot", received)
    }

    @Test
    fun finishedBatchReportsSuccess() {
        TaskDispatcher(AddNumberStateSetter(model, 0), 0).onComplete(Tasks.forResult(null))
        assertEquals(Success("Tüm aktiviteler başarıyla yüklendi."), model.batchResult.value)
    }

    @Test
    fun failedBatchReportsTheError() {
        TaskDispatcher(AddNumberStateSetter(model, 0), 0).onComplete(Tasks.forException(Exception("offline")))
        assertEquals(Failure("offline"), model.batchResult.value)
    }
}
