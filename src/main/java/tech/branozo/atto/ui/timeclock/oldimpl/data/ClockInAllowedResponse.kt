/*
 * A Keep-annotated holder for a clock-in response message and its numeric status code.
 */
package tech.branozo.atto.ui.timeclock.oldimpl.data

import androidx.annotation.Keep

@Keep
data class ClockInAllowedResponse(
    val message: String,
    val statusCode: Int,
)
