/*
 * Gson model of one member's timesheets for a date, reusing the shared Report and carrying each
 * sheet as a TeamActivityDetailResponse.
 */
package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName

import tech.branozo.atto.network.teamActivityDetail.TeamActivityDetailResponse
import tech.branozo.atto.network.timesheets.Report

data class MemberTimeSheetByDateResponse(
    @SerializedName("period")
    val period: String = "",
    @SerializedName("member")
    val member: Member = Member(),
    @SerializedName("report")
    val report: Report = Report(),
    @SerializedName("timesheets")
    val timeSheets: List<TeamActivityDetailResponse> = ArrayList()
)
