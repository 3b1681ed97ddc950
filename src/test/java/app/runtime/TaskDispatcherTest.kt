/*
 * Tests TaskDispatcher in three roles chosen by its kind. It acts as a success listener that
 * passes a task's result to a function, and as a completion listener that turns a finished batch
 * into Success or Failure on the add-number view model. It also handles a keyboard content commit
 * by passing the content on to a view.
 */
package app.runtime

import android.content.ClipDescription
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.addnumber.AddNumberStateSetter
import app.repository.Repository
import com.app.corelog.ui.analysis.addNumber.AddNumberViewModel
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.Failure
import state.Success

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    /**
     * The repository's lookup never calls back, so only what the dispatcher writes reaches the
     * model.
     */
    private val model = AddNumberViewModel(object : Repository {
        override fun findNumberByPhone(phoneNumber: String, currentTimestampInSeconds: Double, startOfTodayTimestampInSeconds: Double, result: (Any?) -> Unit) {}
    })

    @Test
    fun successHandsTheResultToTheTarget() {
        var received: Any? = null
        Tasks.forResult("snapshot").addOnSuccessListener(TaskDispatcher({ value: Any? -> received = value }, 24))
        // Task listeners run on the main thread, so the looper must be idled before the result
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("snapshot", received)
    }

    @Test
    fun finishedBatchReportsSuccess() {
        TaskDispatcher(AddNumberStateSetter(model, 0), 0).onComplete(Tasks.forResult(null))
        // A successful batch stores the fixed success message, whatever the task's own result was.
        assertEquals(Success("Tüm aktiviteler başarıyla yüklendi."), model.batchResult.value)
    }

    @Test
    fun failedBatchReportsTheError() {
        TaskDispatcher(AddNumberStateSetter(model, 0), 0).onComplete(Tasks.forException(Exception("offline")))
        // A failed task stores its exception's message.
        assertEquals(Failure("offline"), model.batchResult.value)
    }

    @Test
    fun grantedContentReachesTheViewWithItsContentInfo() {
        var received: ContentInfoCompat? = null
        val view = View(RuntimeEnvironment.getApplication())
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, payload -> received = payload; null }
        val content = InputContentInfoCompat(Uri.parse("content://corelog/1"), ClipDescription("image", arrayOf("image/png")), null)

        // With the read-permission flag set, the commit is accepted and returns true.
        assertTrue(TaskDispatcher(view, 0).onCommitContent(content, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null))
        // The payload carries the original content info in its extras, under the core library's
        // key.
        assertTrue(received!!.extras!!.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"))
    }
}
