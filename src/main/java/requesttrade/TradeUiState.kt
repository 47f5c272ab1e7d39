/*
 * States the trade form moves through: idle, loading, loaded trade details, no shifts to offer, an
 * updated shift list, an error text that may be null, and submitted.
 */
package requesttrade

import trademodel.Shift
import trademodel.TradeDetails

/** States of the trade form, as RequestTradeFragment reads them. */
sealed class TradeUiState {
    object Idle : TradeUiState()
    object Loading : TradeUiState()
    data class Success(val data: TradeDetails) : TradeUiState()
    object NoShifts : TradeUiState()
    data class ShiftsUpdated(val shifts: List<Shift>) : TradeUiState()
    data class Error(val message: String?) : TradeUiState()
    object Submitted : TradeUiState()
}
