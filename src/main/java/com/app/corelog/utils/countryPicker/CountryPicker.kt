/*
 * Keeps the chosen country and shows it in the given views. Construction loads every country and
 * picks the one whose code equals the default locale's country, ignoring case. If none matches, it
 * falls back to United States (+1) and renders the choice at once.
 */
package com.app.corelog.utils.countryPicker

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import java.util.Locale
import android.content.Intent

class CountryPicker(
    val activity: AppCompatActivity,
    val dialCodeView: TextView,
    val flagView: ImageView,
    val launcher: ActivityResultLauncher<Intent>
) {

    var selectedItem: CountryListModel.CountryListModelItem?

    init {
        val allCountries = CountryLookup.loadCountries(activity)
        val deviceCountryCode = Locale.getDefault().country

        selectedItem = allCountries.find {
            it.code.equals(deviceCountryCode, ignoreCase = true)
        } ?: CountryListModel.CountryListModelItem("US", "+1", "United States")

        updateView()
    }

    /**
     * Does nothing while selectedItem is null; after changing selectedItem, call this to refresh
     * the dial code and flag.
     */
    fun updateView() {
        selectedItem?.let { item ->
            dialCodeView.text = item.dialCode

            // Code "FR" requests fr.png at width 160.
            val flagUrl =
                "https://flagcdn.com/w160/${item.code.lowercase()}.png"

            Glide.with(flagView)
                ?.load(flagUrl)
                ?.fitCenter()
                ?.circleCrop()
                ?.into(flagView)
        }
    }

}
