/*
 * Captures one country item at bind time, so a later tap on the row reports that item to the
 * adapter's clickListener.
 */
package app.countrypicker

import android.view.View
import com.app.corelog.utils.countryPicker.CountryListModel

/**
 * A tap on a country row hands its item to the adapter's listener. Every kind does the same.
 */
class CountryClickListener(
    private val adapter: CountryListAdapter,
    private val item: CountryListModel.CountryListModelItem,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener(item)
    }
}
