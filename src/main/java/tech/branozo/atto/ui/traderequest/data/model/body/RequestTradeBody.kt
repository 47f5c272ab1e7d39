package tech.branozo.atto.ui.traderequest.data.model.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for a trade; shift_trades carries the ids offered, all fields required.
 */
@Keep
data class RequestTradeBody(
    @JsonFieldName("shift_id")
    val shiftId: String,
    @JsonFieldName("note")
    val note: String,
    @JsonFieldName("shift_trades")
    val shiftTrades: List<String>
)
