/*
 * Holds a shift date as a numeric day and a month string.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TodayShiftsDateRaw(
    @SerializedName("day")
    val day: Int,
    @SerializedName("month")
    val month: String
)
