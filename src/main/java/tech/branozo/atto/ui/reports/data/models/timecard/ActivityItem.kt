/*
 * Gson-mapped pair of an activity name and its time text, each null when absent.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActivityItem(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("time")
    val time: String? = null
)
