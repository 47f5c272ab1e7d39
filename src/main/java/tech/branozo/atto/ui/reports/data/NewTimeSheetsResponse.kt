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
 * Kept so the JSON field-name mapping survives code shrinking. Every field has a default, so the
 * class has a no-argument constructor and Gson keeps the defaults of the keys a response leaves out.
 */
@Keep
data class NewTimeSheetsResponse(
    @SerializedName("overview") val overview: List<Overview> = ArrayList(),
    @SerializedName("payroll") val payroll: Payroll = Payroll(),
    @SerializedName("period") val period: Period = Period(),
    @SerializedName("job_codes") val jobCodes:  List<JobCodesItem> = ArrayList(),
    @SerializedName("team") val team: List<TeamItem> = ArrayList(),
    @SerializedName("mileage_overview") val mileageBox: MileageBoxRaw? = null
)
