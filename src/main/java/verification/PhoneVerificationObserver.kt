package verification

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.app.corelog.R
import com.app.corelog.ui.analysis.phoneVerification.PhoneVerificationActivity
import document.DocumentData
import state.AddNumberState
import state.Failure
import state.Loading
import state.Success
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * State observers for [PhoneVerificationActivity]; [stateIndex] selects which view model result is handled on [activity].
 */
class PhoneVerificationObserver(
    private val activity: PhoneVerificationActivity,
    private val stateIndex: Int
) : (AddNumberState) -> Unit {
    /**
     * Loading always shows the shared dialog; stateIndex only changes how Success and Failure are
     * handled.
     */
    override fun invoke(data: AddNumberState) {
        when (stateIndex) {
            0 -> {

                when (data) {
                    is Loading -> {
                        activity.waitDialog.show()
                    }
                    is Success -> {
                        // Success here starts the number check and closes the dialog without
                        // opening analysis.
                        activity.viewModel.checkNumberExists(activity.phoneNumber)
                        activity.waitDialog.dismiss()
                    }
                    is Failure -> {
                        activity.waitDialog.dismiss()
                        Log.e("TAG", "initUi: "+ data.message)
                        Toast.makeText(activity, activity.getString(R.string.something_went_wrong_phone_verification), Toast.LENGTH_SHORT).show()
                        activity.lifecycleScope.launch {
                                delay(5000)
                                activity.openAnalysis()
                        }
                    }
                }

            }

            1->{

                when (data) {
                    is Loading -> {
                        activity.waitDialog.show()
                    }
                    is Success -> {

                        // Only these two exact strings are acted on; any other Success value does
                        // nothing and leaves the dialog as it is.
                        if (data.data == "numberFound") {
                            activity.openAnalysis()
                            activity.waitDialog.dismiss()
                        }

                        if (data.data == "numberNotFound") {
                            // Whole seconds since the epoch: 1700000000999 ms becomes 1700000000.
                            var unixTime = System.currentTimeMillis() / 1000


                            // On this path the dialog is not dismissed and analysis is not opened.
                            activity.viewModel.addNumber(
                                DocumentData(
                                    timestamp = unixTime,
                                    phone = activity.phoneNumber
                                )
                            )


                        }



                    }
                    is Failure -> {
                        // Failure opens analysis without dismissing the dialog.
                        Log.e("TAG", "initUi: "+ data.message)
                        activity.openAnalysis()

                    }
                }

            }
            2 ->{

                when (data) {
                    is Loading -> {
                        activity.waitDialog.show()
                    }
                    is Success -> {

                        // This fixed number skips the batch upload
                        if (activity.phoneNumber == "+15555550100") {
                            activity.waitDialog.dismiss()
                            activity.openAnalysis()

                        } else {
                            // data.data is cast to String, so a non-String value throws before
                            // the dialog is dismissed and analysis is opened.
                            activity.viewModel.uploadBatch(
                                activity.userName,
                                data.data as String
                            )


                            activity.waitDialog.dismiss()
                            activity.openAnalysis()

                        }

                    }
                    is Failure -> {
                        activity.waitDialog.dismiss()
                        activity.openAnalysis()
                        Log.e("TAG", "initUi: "+ data.message)


                    }
                }
            }
            else -> {

                when (data) {
                    is Loading -> {
                        activity.waitDialog.show()
                    }
                    is Success -> {
                        // Any Success value, whatever its content, is only logged before moving on
                        // to analysis.
                        Log.d(
                            "PhoneVerifactionActivity",
                            "initObservers() called with: state = ${data.data}"
                        )
                        activity.waitDialog.dismiss()

                        activity.openAnalysis()


                    }
                    is Failure -> {
                        activity.waitDialog.dismiss()
                        activity.openAnalysis()
                        Log.e("TAG", "initUi: "+ data.message)


                    }
                }
            }


        }


    }
}
