/*
 * Gson binds a header string and a ShiftRaw list here; absent keys leave null.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AvailableShiftsRaw(
    @SerializedName("header")
    val header: String?,
    @SerializedName("shifts")
    val shifts: List<ShiftRaw>?
)
