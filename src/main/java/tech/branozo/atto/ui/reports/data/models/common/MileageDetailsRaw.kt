/*
 * Groups a member, a period, a header row, and lists of detail and total label/value rows, all
 * parsed by Gson from one response.
 */
package tech.branozo.atto.ui.reports.data.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.timeentrydetail.Member

/**
 * The JSON key "details" maps to milesList, and every field is nullable, so any missing section
 * reads as null.
 */
@Keep
data class MileageDetailsRaw(
    @SerializedName("member") val member: Member?,
    @SerializedName("period") val period: PeriodPayloadRaw?,
    @SerializedName("header") val header: LabelValueRaw?,
    @SerializedName("details") val milesList: List<LabelValueRaw>?,
    @SerializedName("totals") val totals: List<LabelValueRaw>?
)
