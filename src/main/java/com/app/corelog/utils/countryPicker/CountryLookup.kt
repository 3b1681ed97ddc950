/*
 * Reads the countries JSON from raw resources line by line and parses it with Gson. findByDialCode
 * parses the whole file again on each call and returns the first exact match, or null if none
 * matches.
 */
package com.app.corelog.utils.countryPicker

import android.content.Context
import com.app.corelog.R
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object CountryLookup {

    fun loadCountries(context: Context): CountryListModel {
        val inputStream: InputStream = context.resources.openRawResource(R.raw.countries)
        val json = StringBuilder()
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { reader ->
            var line = reader.readLine()
            while (line != null) {
                json.append(line + "\n")
                line = reader.readLine()
            }
        }
        return Gson().fromJson(json.toString(), CountryListModel::class.java)
    }

    fun findByDialCode(context: Context, dialCode: String): CountryListModel.CountryListModelItem? {
        // Plain string equality, so the argument must match the JSON's dial_code text exactly.
        return loadCountries(context).find { it.dialCode == dialCode }
    }
}
