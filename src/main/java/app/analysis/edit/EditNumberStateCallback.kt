/*
 * Passes an AddNumberState on to the edit view model. Type 0 sets messageLiveData, and any other
 * type sets numberLiveData.
 */
package app.analysis.edit

import state.AddNumberState
import com.app.corelog.ui.analysis.editNumber.EditNumberViewModel

class EditNumberStateCallback(
    private val viewmodel: EditNumberViewModel,
    private val type: Int,
) : Function1<AddNumberState, Unit> {
    override fun invoke(status: AddNumberState) {
        if (type == 0) viewmodel.messageLiveData.value = status else viewmodel.numberLiveData.value =
            status
    }
}
