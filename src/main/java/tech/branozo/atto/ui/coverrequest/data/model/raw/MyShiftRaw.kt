/*
 * Pairs a header string with a shift object whose type is shared with the trade request models.
 */
package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.traderequest.data.model.raw.ShiftRaw

@Keep
data class MyShiftRaw(
    @SerializedName("header") val header: String?,
    @SerializedName("shift") val shift: ShiftRaw?
)
