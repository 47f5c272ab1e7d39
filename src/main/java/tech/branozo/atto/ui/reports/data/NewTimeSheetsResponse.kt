package tech.branozo.atto.ui.reports.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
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
    @SerializedName("overview") val overview: List<Overview>,
    @SerializedName("payroll") val payroll: Payroll,
    @SerializedName("period") val period: Period,
    @SerializedName("job_codes") val jobCodes:  List<JobCodesItem> = ArrayList(),
    @SerializedName("team") val team: List<TeamItem> = ArrayList(),
    @SerializedName("mileage_overview") val mileageBox: MileageBoxRaw
)
