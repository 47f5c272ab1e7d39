/*
 * Holds one label and value pair of a reports overview, both parsed as strings.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportsOverviewStatusRaw(
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String?
)
