package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both date and total are strings, and either may be null.
 */
@Keep
data class Header(
    @JsonFieldName("date")
    val date: String?,
    @JsonFieldName("total")
    val total: String?
)
