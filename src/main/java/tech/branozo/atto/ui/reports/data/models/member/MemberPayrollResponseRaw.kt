/*
 * Holds the JSON body of a member's payroll report as Gson reads it: member, header, period, then
 * "details" payroll rows and "rates" hourly-rate rows, all label-value pairs.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * Both lists are nullable and stay null when their key is absent.
 */
@Keep
data class MemberPayrollResponseRaw(
    @SerializedName("member")
    val member: Member?,

    @SerializedName("header")
    val header: LabelValueRaw?,

    @SerializedName("period")
    val period: PeriodPayloadRaw?,

    @SerializedName("details")
    val payrollList: List<LabelValueRaw>?,

    @SerializedName("rates")
    val hourlyRateList: List<LabelValueRaw>?

)
