/*
 * A Keep-annotated wrapper whose only field holds the ErrorDetails of a restricted clock-in.
 */
package tech.branozo.atto.ui.timeclock.oldimpl.data

import androidx.annotation.Keep

@Keep
data class ClockInRestrictedError(
    val error: ErrorDetails
)
