package tech.branozo.atto.network.timesheets.newtimesheets

import com.google.gson.annotations.SerializedName

/**
 * Response about new time sheets
 */
data class NewTimeSheetsResponse(
    @SerializedName("overview") val overview: List<Overview>,
    @SerializedName("payroll") val payroll: Payroll,
    @SerializedName("period") val period: Period,
    @SerializedName("job_codes") val jobCodes: List<JobCodesItem> = mutableListOf(),
    @SerializedName("team") val team: List<TeamItem> = mutableListOf()
)
