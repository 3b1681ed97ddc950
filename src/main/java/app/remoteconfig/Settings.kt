/*
 * Holds the parsed "settings" JSON, mapping four snake_case keys to three Int properties and one
 * String.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("boost_time") val boostTime: Int,
    @SerializedName("extended_time") val extendedTime: Int,
    @SerializedName("start_time") val startTime: Int,
    @SerializedName("tiktok_key") val tiktokKey: String
)
