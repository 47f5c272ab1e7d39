package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName

/**
 * Data class use to store information of time sheet
 */
data class TotalsItem(@SerializedName("label") val label: String,
                      @SerializedName("value") val value:String)
