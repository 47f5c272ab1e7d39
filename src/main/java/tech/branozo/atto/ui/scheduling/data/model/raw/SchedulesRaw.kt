/*
 * Holds one date's schedule as Gson reads it from JSON: date, label and total hours as unparsed
 * strings, and three nullable shift lists.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SchedulesRaw(
    @SerializedName("date")
    val date: String?,
    @SerializedName("date_label")
    val dateLabel: String?,
    @SerializedName("total_hours")
    val totalHours: String?,
    @SerializedName("all_shifts")
    val shifts: List<AllShiftRaw>?,
    @SerializedName("open_shifts")
    val openShifts: List<OpenShiftRaw>?,
    @SerializedName("my_shifts")
    val myShifts: List<MyShiftRaw>?
)
