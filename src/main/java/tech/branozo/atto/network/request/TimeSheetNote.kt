package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Pairs a note with the timesheet it belongs to by timesheet_id.
 */
@Keep
data class TimeSheetNote(
        @JsonFieldName("timesheet_id") val timeSheetId : Int,
        @JsonFieldName("note") val note : String
)
