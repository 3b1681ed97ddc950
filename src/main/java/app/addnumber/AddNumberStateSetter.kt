/*
 * Routes an incoming AddNumberState into one of the view model's four result holders by eventFlag:
 * 0 is batch, 1 is save, 2 is check, and anything else is lookup.
 */
package app.addnumber

import com.app.corelog.ui.analysis.addNumber.AddNumberViewModel
import state.AddNumberState

internal class AddNumberStateSetter(private val model: AddNumberViewModel, private val eventFlag: Int) :
    (AddNumberState) -> Unit {

    override fun invoke(state: AddNumberState) {
        when (eventFlag) {
            0 -> model.batchResult.value = state
            1 -> model.saveResult.value = state
            2 -> model.checkResult.value = state
            else -> model.lookupResult.value = state
        }
    }
}
