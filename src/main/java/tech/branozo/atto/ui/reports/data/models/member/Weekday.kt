package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Weekday for working-hours rows; both fields are nullable for missing keys.
 */
@Keep
data class Weekday(

    @c_2("day")
    val day: String?,
    @c_2("name")
    val name: String?
)
