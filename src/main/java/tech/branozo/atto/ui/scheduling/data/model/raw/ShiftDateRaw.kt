package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the other raw models, both fields are non-nullable, so day and month are required values.
 */
@Keep
data class ShiftDateRaw(
    @c_2("day")
    val day: Int,
    @c_2("month")
    val month: String
)
