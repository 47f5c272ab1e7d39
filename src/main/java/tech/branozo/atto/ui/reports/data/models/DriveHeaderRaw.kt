package tech.branozo.atto.ui.reports.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Kept for shrinking; both fields may be null when the server omits them.
 */
@Keep
data class DriveHeaderRaw(
    @JsonFieldName("date") val date: String?,
    @JsonFieldName("total") val total: String?,
)
