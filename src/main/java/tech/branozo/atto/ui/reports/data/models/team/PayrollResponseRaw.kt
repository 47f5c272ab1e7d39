/*
 * Holds a payroll report read by Gson: a header, the period, payroll rows from "details" and
 * hourly rates from "rates", all nullable.
 */
package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * Both lists use LabelValueRaw, the same type as the header.
 */
@Keep
data class PayrollResponseRaw(
    @field:SerializedName("header")
    val header: LabelValueRaw?,

    @field:SerializedName("period")
    val period: PeriodPayloadRaw?,

    @field:SerializedName("details")
    val payrollList: List<LabelValueRaw>?,

    @field:SerializedName("rates")
    val hourlyRateList: List<LabelValueRaw>?
)
