/*
 * Describes the JSON object read from remote configuration. Gson's SerializedName maps each
 * snake_case key to a camelCase property, so the Kotlin names differ from the JSON keys. Int
 * fields hold numeric values such as premiumLog. Most other fields are strings, and two are lists.
 * RemoteConfigLoader parses the "data" value into this class and reads premiumLog to choose a
 * premium screen.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Gson builds instances without calling this constructor. A key missing from the JSON leaves an
 * Int property at 0 and a reference property at null, whatever its declared type. For example,
 * JSON without premium_log gives premiumLog 0.
 */
data class RemoteConfig(
    @SerializedName("page_log") val pageLog: Int,
    @SerializedName("premium_log") val premiumLog: Int,
    @SerializedName("notification") val notification: Int,
    @SerializedName("premium_button_bg") val premiumButtonBg: String,
    @SerializedName("premium_button_text_color") val premiumButtonTextColor: Int,
    @SerializedName("star") val star: Int,
    @SerializedName("close") val close: Int,
    @SerializedName("selected_package") val selectedPackage: Int,
    @SerializedName("main_page_button") val mainPageButton: String,
    @SerializedName("boost_button") val boostButton: String,
    @SerializedName("boost_id") val boostId: String,
    @SerializedName("package_id_1") val packageId1: String,
    @SerializedName("package_id_2") val packageId2: String,
    @SerializedName("package_id_1_text") val packageId1Text: String,
    @SerializedName("package_id_2_text") val packageId2Text: String,
    @SerializedName("premium_button") val premiumButton: String,
    @SerializedName("special_log") val specialLog: Int,
    @SerializedName("special_id") val specialId: String,
    @SerializedName("special_offer_button") val specialOfferButton: String,
    @SerializedName("special_offer_title") val specialOfferTitle: String,
    @SerializedName("special_offer_text_1") val specialOfferText1: String,
    @SerializedName("special_offer_text_2") val specialOfferText2: String,
    @SerializedName("page_1_text_1") val page1text1: String,
    @SerializedName("page_1_text_2") val page1text2: String,
    @SerializedName("page_1_text_3") val page1text3: String,
    @SerializedName("page_1_text_4") val page1text4: String,
    @SerializedName("premium_02_text_data") val premium02TextData: List<TextData>,
    @SerializedName("page_3_text_1") val page3text1: String,
    @SerializedName("page_3_text_2") val page3text2: String,
    @SerializedName("page_3_text_3") val page3text3: String,
    @SerializedName("page_3_text_4") val page3text4: String,
    @SerializedName("page_3_text_5") val page3text5: String,
    @SerializedName("page_3_text_6") val page3text6: String,
    @SerializedName("special_offer_text") val specialOfferText: List<String>,
    @SerializedName("flow_type") val flowType: Int
) {
    // One element of the premium_02_text_data array: a title plus five sub-titles, each read from
    // its own key. The list keeps the JSON array's order.
    data class TextData(
        @SerializedName("title") val title: String,
        @SerializedName("sub_title_1") val subTitle1: String,
        @SerializedName("sub_title_2") val subTitle2: String,
        @SerializedName("sub_title_3") val subTitle3: String,
        @SerializedName("sub_title_4") val subTitle4: String,
        @SerializedName("sub_title_5") val subTitle5: String
    )
}
