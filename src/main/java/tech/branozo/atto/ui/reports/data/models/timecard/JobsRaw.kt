/*
 * Raw job row with name, interval, duration and amount kept as nullable strings, unparsed, as the
 * JSON gives them.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JobsRaw(
    @SerializedName("name") val name: String?,
    @SerializedName("interval") val interval: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("amount") val amount: String?
)
