package tech.branozo.atto.ui.reports.data.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire keys from/to map to startDate/endDate. Next and previous bounds are nullable and may be
 * absent.
 */
@Keep
data class PeriodPayloadRaw(
    @c_2("from") val startDate: String?,
    @c_2("to") val endDate: String?,
    @c_2("label") val label: String?,
    @c_2("next_from") val nextStartDate: String?,
    @c_2("next_to") val nextEndDate: String?,
    @c_2("prev_from") val previousStartDate: String?,
    @c_2("prev_to") val previousEndDate: String?,
)
