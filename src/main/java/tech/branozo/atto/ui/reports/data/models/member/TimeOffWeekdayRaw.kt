package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Day and name of a weekday; either may be absent in JSON.
 */
@Keep
data class TimeOffWeekdayRaw(
    @c_2("day")
    val day: String?,
    @c_2("name")
    val name: String?
)
