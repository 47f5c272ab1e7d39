package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

@Keep
data class MemberTimesheetResponseRaw(
    @JsonFieldName("member")
    val member: Member?,

    @JsonFieldName("can_add_entry")
    val canAddEntry: Boolean?,

    @JsonFieldName("header")
    val header: LabelValueRaw?,

    @JsonFieldName("period")
    val period: PeriodPayloadRaw?,

    @JsonFieldName("details")
    val timesheetDetails: List<LabelValueRaw>?
)
