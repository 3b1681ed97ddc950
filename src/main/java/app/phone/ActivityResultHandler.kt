/*
 * Applies a country chosen in another screen to the calling activity's country selector. Mode zero
 * means an EnterNumberActivity, and any other value means an AddNumberActivity.
 */
package app.phone

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.app.corelog.ui.analysis.addNumber.AddNumberActivity
import com.app.corelog.ui.userMode.enterNumber.EnterNumberActivity
import com.app.corelog.utils.countryPicker.CountryListModel
import com.google.gson.Gson

class ActivityResultHandler(
    private val activity: AppCompatActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Only a result code of canceled goes on, and every other result is ignored.
        if (result.resultCode != Activity.RESULT_CANCELED) return

        val countryJson = result.data?.getStringExtra("data")

        val countrySelector = if (mode == 0) {
            (activity as EnterNumberActivity).countrySelector
        } else {
            (activity as AddNumberActivity).countrySelector
        }

        // The JSON extra under "data" is parsed with Gson into the selected item before the view
        // refreshes. Without that extra the selector stays unchanged.
        countryJson?.let {
            countrySelector.selectedItem = Gson()
                .fromJson(it, CountryListModel.CountryListModelItem::class.java)
            countrySelector.updateView()
        }
    }
}
