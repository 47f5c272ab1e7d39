package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a nullable String, including duration and amount, so nothing here parses numbers.
 */
@Keep
data class JobsRaw(
    @c_2("name") val name: String?,
    @c_2("interval") val interval: String?,
    @c_2("duration") val duration: String?,
    @c_2("amount") val amount: String?
)
