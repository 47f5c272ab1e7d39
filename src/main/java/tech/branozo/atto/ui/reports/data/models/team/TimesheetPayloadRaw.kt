package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * Timesheet report; "details" maps to timesheetDetails, and all three fields may be null when
 * their key is absent.
 */
@Keep
data class TimesheetPayloadRaw(
    @field:c_2("period")
    val period: PeriodPayloadRaw?,

    @field:c_2("header")
    val header: LabelValueRaw?,

    @field:c_2("details")
    val timesheetDetails: List<LabelValueRaw>?
)
