package tech.branozo.atto.network.request

import androidx.annotation.Keep

/**
 * The offset is a Float, so non-whole values fit, and the DST flag travels separately from it.
 */
@Keep
data class UpdateTimeZoneRequest(
    @c4.c_2("timezone_offset")
    val timezoneOffset: Float,
    @c4.c_2("timezone_dst")
    val timezoneDst: Boolean,
)
