/*
 * One Gson-parsed report row: a dated entry with its weekday, a from–to period, name, time text
 * and a week_days list; any absent key leaves its field null.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntriesItemRaw(
    @SerializedName("date")
    val date: String?,
    @SerializedName("entry")
    val entry: EntryRaw?,
    @SerializedName("weekday")
    val weekday: Weekday?,
    @SerializedName("period_from")
    val periodFrom: String?,
    @SerializedName("period_to")
    val periodTo: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("week_days")
    val weekDays: List<WeekOfDayRaw>?
)
