/*
 * Weekday day and name read from JSON; identical in shape to TimeOffWeekdayRaw.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Weekday(

    @SerializedName("day")
    val day: String?,
    @SerializedName("name")
    val name: String?
)
