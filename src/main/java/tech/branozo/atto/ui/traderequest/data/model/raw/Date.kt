package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both parts are nullable strings kept as sent, not parsed into numbers.
 */
@Keep
data class Date(
    @JsonFieldName("day")
    val day: String?,
    @JsonFieldName("month")
    val month: String?
)
