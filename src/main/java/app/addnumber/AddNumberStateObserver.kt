/*
 * Reacts to each AddNumberState on the add-number screen, and eventFlag says which step it came
 * from. In every branch, Loading shows the progress dialog and Failure logs the message and closes
 * the screen. On Success, flag 0 checks whether the stored number exists, and flag 1 adds the
 * number when the check reports it missing. Flag 2 uploads a batch unless the number is the test
 * number, and any other flag just logs and closes.
 */
package app.addnumber

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.app.corelog.R
import com.app.corelog.ui.analysis.addNumber.AddNumberActivity
import document.DocumentData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import state.AddNumberState
import state.Failure
import state.Loading
import state.Success

/**
 * It implements the function type (AddNumberState) -> Unit, so an instance can be passed wherever
 * such an observer lambda is expected.
 */
internal class AddNumberStateObserver(private val activity: AddNumberActivity, private val eventFlag: Int) :
    (AddNumberState) -> Unit {

    override fun invoke(state: AddNumberState) {
        when (eventFlag) {
            0 -> if (state is Loading) {
                activity.progressDialog().show()
            } else {
                if (state is Failure) {
                    activity.progressDialog().dismiss()
                    Log.e("TAG", "initUi: " + state.message)
                    // Flag 0 is the only branch whose failure shows a toast, and here it asks for
                    // an internet connection.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.internet_required),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The delay runs on its own; finish() below does not wait for it
                    activity.lifecycleScope.launch {
                        delay(5000L)
                    }
                    activity.finish()
                } else {
                    if (state !is Success) {
                        // Only Loading, Failure and Success are handled. Any other subtype throws
                        // here, and the same check repeats in each branch.
                        throw NoWhenBranchMatchedException()
                    }
                    // Success moves on to checking whether the phoneNumber set by the click
                    // listener already exists.
                    activity.getViewModel()
                        .checkNumberExists(activity.phoneNumber)
                    activity.progressDialog().dismiss()
                }
            }
            1 -> {
                if (state is Loading) {
                    activity.progressDialog().show()
                    return
                }
                if (state is Failure) {
                    Log.e("TAG", "initUi: " + state.message)
                    activity.finish()
                    return
                }
                if (state !is Success) {
                    throw NoWhenBranchMatchedException()
                }
                val result = state.data

                // data is compared against two fixed strings, and any other value leaves the
                // screen and dialog as they are.
                if (result == "numberFound") {
                    activity.finish()
                    activity.progressDialog().dismiss()
                }
                if (result == "numberNotFound") {
                    // The new record pairs the current time in whole seconds with the number. For
                    // example, 12345678 ms becomes 12345 by integer division.
                    val epochSeconds = System.currentTimeMillis() / 1000
                    activity.getViewModel().addNumber(
                        DocumentData(
                            epochSeconds,
                            activity.phoneNumber
                        )
                    )
                }
            }
            2 -> if (state is Loading) {
                activity.progressDialog().show()
            } else {
                if (state is Failure) {
                    activity.progressDialog().dismiss()
                    activity.finish()
                    Log.e("TAG", "initUi: " + state.message)
                } else {
                    if (state !is Success) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The test number closes the screen without uploading. Other numbers upload
                    // with the first-name field and the Success data, and a data value that is not
                    // a String makes the cast throw ClassCastException.
                    if ("+15555550100" == activity.phoneNumber) {
                        activity.progressDialog().dismiss()
                        activity.finish()
                    } else {
                        activity.getViewModel()
                            .uploadBatch(
                                activity.binding.inputFirst.text.toString(),
                                state.data as String
                            )
                        activity.progressDialog().dismiss()
                        activity.finish()
                    }
                }
            }
            else -> if (state is Loading) {
                activity.progressDialog().show()
            } else {
                if (state is Failure) {
                    activity.progressDialog().dismiss()
                    activity.finish()
                    Log.e("TAG", "initUi: " + state.message)
                } else {
                    if (state !is Success) {
                        throw NoWhenBranchMatchedException()
                    }
                    // With any other flag, Success only logs the data before closing.
                    Log.d(
                        "AddNumberActivity",
                        "initObservers() called with: state = " + state.data
                    )
                    activity.progressDialog().dismiss()
                    activity.finish()
                }
            }
        }
    }
}
