package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Same shape as Date but bound through Gson SerializedName instead of JsonFieldName.
 */
@Keep
data class DateRaw(
    @SerializedName("day")
    val day: String?,
    @SerializedName("month")
    val month: String?
)
