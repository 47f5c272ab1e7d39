/*
 * Holds a job-codes report as Gson reads it: a header, the period and the job-code rows, each
 * nullable so that absent keys give null.
 */
package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.reports.data.models.common.LabelSubValueRaw
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * The rows come from the JSON key "details", not "jobCodesList".
 */
@Keep
data class JobCodesResponseRaw(
    @field:SerializedName("header")
    val header: LabelValueRaw?,

    @field:SerializedName("period")
    val period: PeriodPayloadRaw?,

    @field:SerializedName("details")
    val jobCodesList: List<LabelSubValueRaw>?

)
