package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable, so a missing key deserializes to null. Which of entry, period or
 * weekDays is present depends on the payload.
 */
@Keep
data class EntriesItemRaw(
    @JsonFieldName("date")
    val date: String?,
    @JsonFieldName("entry")
    val entry: EntryRaw?,
    @JsonFieldName("weekday")
    val weekday: Weekday?,
    @JsonFieldName("period_from")
    val periodFrom: String?,
    @JsonFieldName("period_to")
    val periodTo: String?,
    @JsonFieldName("name")
    val name: String?,
    @JsonFieldName("time")
    val time: String?,
    @JsonFieldName("week_days")
    val weekDays: List<WeekOfDayRaw>?
)
