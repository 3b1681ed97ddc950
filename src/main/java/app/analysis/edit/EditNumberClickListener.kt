/*
 * Handles taps on the edit-number screen, with the action picked by the type given at
 * construction: 0 closes the activity, 1 renames the Firestore document under
 * users/<token>/numbers to the input text, and any other value deletes that document. Both writes
 * first set the matching LiveData to Loading. They then report the outcome through an
 * EditNumberStateCallback, whose type picks the LiveData that receives it.
 */
package app.analysis.edit

import android.view.View
import app.repository.DeleteResultListener
import app.repository.NumberRepository
import app.repository.VerificationTaskListener
import state.Loading
import com.app.corelog.ui.analysis.editNumber.EditNumberActivity

class EditNumberClickListener(
    private val activity: EditNumberActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // 当点击退出按钮时，关闭当前Activity
                activity.finish()
            }
            1 -> {
                // 当点击更新按钮时，更新当前的记录
                val viewModel = activity.viewModel
                // A missing extra becomes the string "null" through toString(), so the id passed
                // to Firestore is never null.
                val documentId = activity.intent.getStringExtra("documentId").toString()
                val updateName = activity.binding.inputField.text.toString()
                viewModel.numberLiveData.value = Loading
                // Type 1 sends the update result to numberLiveData, the same LiveData set to
                // Loading above.
                val callback = EditNumberStateCallback(viewModel, 1)
                val repository = viewModel.repository as NumberRepository
                repository.firestore.collection("users").document(repository.dataSource.token)
                    .collection("numbers").document(documentId).update("name", updateName)
                    .addOnCompleteListener(VerificationTaskListener(callback, 0))
            }
            else -> {
                // 当点击删除按钮时，删除当前的记录
                val viewModel = activity.viewModel
                val documentId = activity.intent.getStringExtra("documentId").toString()
                viewModel.messageLiveData.value = Loading
                // Type 0 sends the delete result to messageLiveData.
                val callback = EditNumberStateCallback(viewModel, 0)
                val repository = viewModel.repository as NumberRepository
                repository.firestore.collection("users").document(repository.dataSource.token)
                    .collection("numbers").document(documentId).delete()
                    .addOnCompleteListener(DeleteResultListener(callback))
                    .addOnFailureListener(DeleteResultListener(callback))
            }
        }
    }
}
