package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.reports.data.models.member.Weekday

/**
 * Data class for one day of a member's time sheet; entry is null when the day has none
 */
data class WeekDaysItem(@SerializedName("date") val date: String,
                        @SerializedName("entry") val entry: EntryItem?,
                        @SerializedName("weekday") val weekday: Weekday)
