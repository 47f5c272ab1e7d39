/*
 * A date range with a label, plus the bounds of the next and previous ranges, all kept as unparsed
 * nullable strings.
 */
package tech.branozo.atto.ui.reports.data.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Wire keys differ from the property names: from and to fill startDate and endDate, and the next_
 * and prev_ keys fill the next and previous fields.
 */
@Keep
data class PeriodPayloadRaw(
    @SerializedName("from") val startDate: String?,
    @SerializedName("to") val endDate: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("next_from") val nextStartDate: String?,
    @SerializedName("next_to") val nextEndDate: String?,
    @SerializedName("prev_from") val previousStartDate: String?,
    @SerializedName("prev_to") val previousEndDate: String?,
)
