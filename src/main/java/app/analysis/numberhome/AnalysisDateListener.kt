package app.analysis.numberhome

import android.app.DatePickerDialog
import android.util.Log
import android.widget.DatePicker
import app.repository.NumberRepository
import state.Loading
import com.app.corelog.ui.analysis.analysisList.AnalysisActivity
import java.util.Calendar
import java.util.TimeZone

/**
 * DateListener that's called when the date on the datepicker is set
 */
class AnalysisDateListener(
    private val activity: AnalysisActivity,
) : DatePickerDialog.OnDateSetListener {
    /**
     * Calculate the date that the user provided
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // Both bounds are in UTC, not local time. DatePicker months run 0 to 11, the same as
        // Calendar.MONTH, so the month is set unchanged.
        val start =
            Calendar.getInstance(TimeZone.getTimeZone("UTC")) //Create a calendar for the start of the date
        start[Calendar.YEAR] = year
        start[Calendar.MONTH] = month
        start[Calendar.DAY_OF_MONTH] = day
        start[Calendar.HOUR_OF_DAY] = 0
        start[Calendar.MINUTE] = 0
        start[Calendar.SECOND] = 0
        start[Calendar.MILLISECOND] = 0
        val end =
            Calendar.getInstance(TimeZone.getTimeZone("UTC")) //Create a calendar for the end of the date
        end[Calendar.YEAR] = year
        end[Calendar.MONTH] = month
        end[Calendar.DAY_OF_MONTH] = day
        end[Calendar.HOUR_OF_DAY] = 23
        end[Calendar.MINUTE] = 59
        end[Calendar.SECOND] = 59
        end[Calendar.MILLISECOND] = 999
        // Epoch seconds as Double, so the milliseconds are kept. The end is 86399.999 seconds
        // after the start.
        val timeStart = start.timeInMillis / 1000.0 //Declare the times and turn them into seconds
        val timeEnd = end.timeInMillis / 1000.0
        Log.d("NumberHomeActivity", "selectedDay() called with: end = $timeEnd, start = $timeStart")
        // Each non-empty field starts its own fetch. Note that findNumberByPhone takes the end
        // before the start.
        val number = activity.firstPhone
        if (number.isNotEmpty()) {
            val viewModel = activity.personViewModel
            // Loading is set before the fetch. Callback type 0 writes back into state, the same
            // LiveData.
            viewModel.state.value = Loading
            (viewModel.repository as NumberRepository).findNumberByPhone(number,
                timeEnd, timeStart, StaticsResultCallback(viewModel, 0))
        }
        val number2 = activity.secondPhone
        if (number2.isNotEmpty()) {
            val viewModel = activity.personViewModel
            // Callback type 1 writes its result into items, the LiveData just set to Loading.
            viewModel.items.value = Loading
            (viewModel.repository as NumberRepository).findNumberByPhone(number2,
                timeEnd, timeStart, StaticsResultCallback(viewModel, 1))
        }
    }
}
