/*
 * Holds a day number and month string from JSON; Gson ignores Kotlin nullability, so a missing
 * month can still arrive as null.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShiftDateRaw(
    @SerializedName("day")
    val day: Int,
    @SerializedName("month")
    val month: String
)
