/*
 * Gson binds day and month as strings; either stays null when its key is missing.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Date(
    @SerializedName("day")
    val day: String?,
    @SerializedName("month")
    val month: String?
)
