package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so an item with no values is valid.
 */
@Keep
data class ActivityItem(
    @c_2("name")
    val name: String? = null,

    @c_2("time")
    val time: String? = null
)
