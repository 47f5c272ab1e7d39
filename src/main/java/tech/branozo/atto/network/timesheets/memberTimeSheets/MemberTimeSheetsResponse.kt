/*
 * Gson model of one member's timesheets for a period, with snake_case keys such as next_period and
 * prev_period mapped to camelCase fields.
 */
package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName

import tech.branozo.atto.network.timesheets.Report

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and keys missing from
 * the JSON keep these empty values.
 */
data class MemberTimeSheetsResponse(
    @SerializedName("period")
    val period: String = "",
    @SerializedName("next_period")
    val nextPeriod: String = "",
    @SerializedName("timesheets")
    val timesheets: List<TimesheetsItem> = ArrayList(),
    @SerializedName("member")
    val member: Member = Member(),
    @SerializedName("report")
    val report: Report = Report(),
    @SerializedName("type")
    val type: String = "",
    @SerializedName("prev_period")
    val prevPeriod: String = "",
    @SerializedName("period_label")
    val periodLabel: String = ""
)
