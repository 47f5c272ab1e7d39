package tech.branozo.atto.ui.reports.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import tech.branozo.atto.network.timesheets.newtimesheets.JobCodesItem
import tech.branozo.atto.network.timesheets.newtimesheets.Overview
import tech.branozo.atto.network.timesheets.newtimesheets.Payroll
import tech.branozo.atto.network.timesheets.newtimesheets.Period
import tech.branozo.atto.network.timesheets.newtimesheets.TeamItem
import tech.branozo.atto.ui.reports.data.models.MileageBoxRaw

/**
 * Kept so the JSON field-name mapping survives code shrinking.
 */
@Keep
data class NewTimeSheetsResponse(
    @JsonFieldName("overview") val overview: List<Overview>,
    @JsonFieldName("payroll") val payroll: Payroll,
    @JsonFieldName("period") val period: Period,
    @JsonFieldName("job_codes") val jobCodes:  List<JobCodesItem> = ArrayList(),
    @JsonFieldName("team") val team: List<TeamItem> = ArrayList(),
    @JsonFieldName("mileage_overview") val mileageBox: MileageBoxRaw
)
