package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Raw label/value pair; value stays a String, so any number formatting comes from the server.
 */
@Keep
data class ReportsOverviewStatusRaw(
    @JsonFieldName("label")
    val label: String?,
    @JsonFieldName("value")
    val value: String?
)
