/*
 * Holds one time zone search result mapped from JSON keys; country, city and offset may be null,
 * and the daylight-saving flag is false unless set.
 */
package tech.branozo.atto.network.timeZoneResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchTimeZoneResponse(

        @SerializedName("timezone_country") val timezoneCountry: String? = null,

        @SerializedName("timezone_city") val timezoneCity: String? = null,

        @SerializedName("timezone_offset") val timezoneOffset: Float? = null,

        @SerializedName("timezone_dst") val timezoneDst: Boolean = false
)
