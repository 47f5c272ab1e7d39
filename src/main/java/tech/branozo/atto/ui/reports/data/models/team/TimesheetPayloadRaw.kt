/*
 * Holds a timesheet report read by Gson, with the period, header and detail rows all nullable so
 * that absent keys stay null.
 */
package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * The detail rows come from the JSON key "details".
 */
@Keep
data class TimesheetPayloadRaw(
    @field:SerializedName("period")
    val period: PeriodPayloadRaw?,

    @field:SerializedName("header")
    val header: LabelValueRaw?,

    @field:SerializedName("details")
    val timesheetDetails: List<LabelValueRaw>?
)
