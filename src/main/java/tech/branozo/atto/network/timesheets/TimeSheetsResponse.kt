/*
 * Gson model of a timesheets reply: a period string, a list of member items and one shared Report
 * summary.
 */
package tech.branozo.atto.network.timesheets

import com.google.gson.annotations.SerializedName

data class TimeSheetsResponse(
    @SerializedName("period")
    val period: String = "",
    @SerializedName("members")
    val members: List<MembersItem> = ArrayList(),
    @SerializedName("report")
    val report: Report = Report()
)
