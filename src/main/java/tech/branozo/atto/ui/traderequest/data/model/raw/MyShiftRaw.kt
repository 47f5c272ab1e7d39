/*
 * Gson binds a header string and a single nullable ShiftRaw, unlike the list form in
 * AvailableShiftsRaw.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyShiftRaw(
    @SerializedName("header")
    val header: String?,
    @SerializedName("shift")
    val shift: ShiftRaw?
)
