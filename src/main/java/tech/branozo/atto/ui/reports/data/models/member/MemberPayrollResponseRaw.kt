package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * Raw payroll report for one member. "details" feeds payrollList and "rates" feeds hourlyRateList;
 * every field is nullable, so callers must handle absent sections.
 */
@Keep
data class MemberPayrollResponseRaw(
    @JsonFieldName("member")
    val member: Member?,

    @JsonFieldName("header")
    val header: LabelValueRaw?,

    @JsonFieldName("period")
    val period: PeriodPayloadRaw?,

    @JsonFieldName("details")
    val payrollList: List<LabelValueRaw>?,

    @JsonFieldName("rates")
    val hourlyRateList: List<LabelValueRaw>?

)
