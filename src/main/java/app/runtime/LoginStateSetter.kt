/*
 * Writes an incoming AddNumberState into one of two LoginViewModel fields. Index 0 sets
 * deviceCheckDone, and any other index sets registerDone.
 */
package app.runtime

import com.app.corelog.ui.splash.LoginViewModel
import state.AddNumberState

class LoginStateSetter(
    val viewModel: LoginViewModel,
    private val index: Int
) : Function1<Any?, Unit> {
    public override fun invoke(value: Any?) {
        val state = value as AddNumberState
        when (index) {
            0 -> viewModel.deviceCheckDone.value = state
            else -> viewModel.registerDone.value = state
        }
    }
}
