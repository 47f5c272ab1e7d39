package tech.branozo.atto.network.timeZoneResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are optional; timezoneDst falls back to false when the key is absent or the object is
 * built without it.
 */
@Keep
data class SearchTimeZoneResponse(

        @c_2("timezone_country") val timezoneCountry: String? = null,

        @c_2("timezone_city") val timezoneCity: String? = null,

        @c_2("timezone_offset") val timezoneOffset: Float? = null,

        @c_2("timezone_dst") val timezoneDst: Boolean = false
)
