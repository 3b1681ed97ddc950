/*
 * Gson fills this list subclass, mapping each object's code, dial_code and name keys onto an item.
 */
package com.app.corelog.utils.countryPicker

import com.google.gson.annotations.SerializedName

class CountryListModel : ArrayList<CountryListModel.CountryListModelItem>(){
    data class CountryListModelItem(
        @SerializedName("code")
        val code: String,
        @SerializedName("dial_code")
        val dialCode: String,
        @SerializedName("name")
        val name: String
    )
}
