package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.ui.reports.data.models.common.LabelSubValueRaw
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * Report of job codes; every field is nullable, so a missing key leaves null rather than failing,
 * and the JSON key "details" maps to jobCodesList.
 */
@Keep
data class JobCodesResponseRaw(
    @field:c_2("header")
    val header: LabelValueRaw?,

    @field:c_2("period")
    val period: PeriodPayloadRaw?,

    @field:c_2("details")
    val jobCodesList: List<LabelSubValueRaw>?

)
