/*
 * Casts the result to AddNumberState and stores it in the view model's state for type 0, or in
 * items for any other type.
 */
package app.analysis.numberhome

import state.AddNumberState
import com.app.corelog.ui.analysis.analysisList.StaticsDetail2PersonViewModel

class StaticsResultCallback(
    private val viewModel: StaticsDetail2PersonViewModel,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        if (type == 0) viewModel.state.value = state as AddNumberState else viewModel.items.value = state as AddNumberState
    }
}
