/*
 * Request body Gson serializes with a float timezone_offset and a boolean timezone_dst, and @Keep
 * shields its fields from code shrinking.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep

@Keep
data class UpdateTimeZoneRequest(
    @com.google.gson.annotations.SerializedName("timezone_offset")
    val timezoneOffset: Float,
    @com.google.gson.annotations.SerializedName("timezone_dst")
    val timezoneDst: Boolean,
)
