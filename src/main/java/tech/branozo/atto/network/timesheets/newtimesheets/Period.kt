package tech.branozo.atto.network.timesheets.newtimesheets

import com.google.gson.annotations.SerializedName

/**
 * The shown timesheet period and its neighbours, as yyyy-MM-dd dates.
 */
data class Period(
    @SerializedName("from") val from: String = "",
    @SerializedName("to") val to: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("next_from") val nextFrom: String = "",
    @SerializedName("next_to") val nextTo: String = "",
    @SerializedName("prev_from") val prevFrom: String = "",
    @SerializedName("prev_to") val prevTo: String = ""
)
