/*
 * Request body pairing a note text with the id of the timesheet it belongs to.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeSheetNote(
        @SerializedName("timesheet_id") val timeSheetId : Int,
        @SerializedName("note") val note : String
)
