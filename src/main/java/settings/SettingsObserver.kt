/*
 * Observes a call's progress for the settings screen by showing or closing the activity's wait
 * dialog and, for one index, toasting the outcome.
 */
package settings

import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.corelog.R
import com.app.corelog.ui.analysis.settings.SettingsActivity
import state.AddNumberState
import state.Failure
import state.Loading
import state.Success

/**
 * Index 0 follows the remote reset: the wait dialog while it runs, then a toast with the outcome.
 * Index 1 follows the numbers load: the wait dialog while it runs.
 */
class SettingsObserver(
    private val activity: SettingsActivity,
    private val index: Int
) : Observer<AddNumberState> {

    override fun onChanged(state: AddNumberState) {
        if (state is Loading) {
            activity.dialog.show()
            return
        }
        // Every state other than Loading closes the dialog, so it ends dismissed whichever index
        // observes it.
        activity.dialog.dismiss()
        // Index 1 stops here. For index 0, a Success shows the fixed deleted-user string and a
        // Failure shows its own message.
        if (index != 0) return
        when (state) {
            is Success -> Toast.makeText(activity, activity.getString(R.string.user_deleted), Toast.LENGTH_SHORT).show()
            is Failure -> Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
}
