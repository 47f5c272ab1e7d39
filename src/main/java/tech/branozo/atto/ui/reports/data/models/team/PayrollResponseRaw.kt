package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * Payroll report; "details" fills payrollList and "rates" fills hourlyRateList, both as
 * label/value pairs, and each field may be null.
 */
@Keep
data class PayrollResponseRaw(
    @field:c_2("header")
    val header: LabelValueRaw?,

    @field:c_2("period")
    val period: PeriodPayloadRaw?,

    @field:c_2("details")
    val payrollList: List<LabelValueRaw>?,

    @field:c_2("rates")
    val hourlyRateList: List<LabelValueRaw>?
)
