/*
 * Gson model holding my_shift and available_shifts from a trade request; either is null when
 * absent.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestTradeRaw(
    @SerializedName("my_shift")
    val myShift: MyShiftRaw?,
    @SerializedName("available_shifts")
    val availableShifts: AvailableShiftsRaw?
)
