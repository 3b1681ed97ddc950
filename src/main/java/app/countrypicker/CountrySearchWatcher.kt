/*
 * Filters the country list as the search text changes. The typed text is matched
 * case-insensitively anywhere in each country's displayed name. The adapter is refreshed only when
 * the matching set differs from what is shown.
 */
package app.countrypicker

import android.text.Editable
import android.text.TextWatcher
import com.app.corelog.ui.countryCode.CountryCodeActivity
import com.app.corelog.utils.countryPicker.CountryListModel
import java.util.ArrayList
import java.util.Locale

class CountrySearchWatcher(val activity: CountryCodeActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val countryAdapter = this.activity.countryAdapter
        val text = editable.toString()
        val list = ArrayList<CountryListModel.CountryListModelItem>()
        // The filter always starts from the full countryList, so deleting characters widens the
        // result again, and empty text matches every country.
        for (countryListModelItem in countryAdapter.countryList) {
            val displayCountry = Locale("", countryListModelItem.code).displayCountry
            val root = Locale.ROOT
            if (displayCountry.lowercase(root).contains(text.lowercase(root), false)) {
                list.add(countryListModelItem)
            }
        }

        val filteredItems = countryAdapter.filteredItems
        // Equal size with every shown item present means the visible set is unchanged, so the full
        // rebind is skipped.
        if (list.size != filteredItems.size || !list.containsAll(filteredItems)) {
            filteredItems.clear()
            filteredItems.addAll(list)
            countryAdapter.notifyDataSetChanged()
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, j: Int, k: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, j: Int, k: Int) {
    }
}
