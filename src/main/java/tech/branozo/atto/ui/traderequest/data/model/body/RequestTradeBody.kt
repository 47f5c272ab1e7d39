/*
 * JSON body with keys shift_id, note and shift_trades; every field is non-null, so callers must
 * supply each one.
 */
package tech.branozo.atto.ui.traderequest.data.model.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestTradeBody(
    @SerializedName("shift_id")
    val shiftId: String,
    @SerializedName("note")
    val note: String,
    @SerializedName("shift_trades")
    val shiftTrades: List<String>
)
