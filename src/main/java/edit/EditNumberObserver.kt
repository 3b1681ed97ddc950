/*
 * Reacts to the state emitted by a rename or delete request on the edit screen. index only picks
 * the success text, so any index other than 0 shows the deleted text. Only Success closes the
 * screen.
 */
package edit

import android.widget.Toast
import com.app.corelog.R
import com.app.corelog.ui.analysis.editNumber.EditNumberActivity
import state.AddNumberState
import state.Failure
import state.Loading
import state.Success

/**
 * Shows the result of a rename (index 0) or a delete (index 1) on [activity]: Success shows a toast
 * and closes the screen, Failure shows its message and leaves the screen open.
 */
class EditNumberObserver(
    private val activity: EditNumberActivity,
    private val index: Int
) : (AddNumberState) -> Unit {

    override fun invoke(state: AddNumberState) {
        when (state) {
            is Success -> {
                val text = activity.getString(if (index == 0) R.string.number_renamed else R.string.number_deleted)
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            is Failure -> Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
            // Loading is ignored; this observer shows no progress.
            Loading -> {}
        }
    }
}
