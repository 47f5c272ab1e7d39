package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Same shape as Date, also bound through Gson SerializedName.
 */
@Keep
data class DateRaw(
    @SerializedName("day")
    val day: String?,
    @SerializedName("month")
    val month: String?
)
