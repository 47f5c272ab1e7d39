/*
 * Gson request body naming a uid plus a from/to range, all three being required strings.
 */
package tech.branozo.atto.network.timesheets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TimesheetRangeBody(
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String,
    @SerializedName("uid")
    val uid: String
)
