package trademodel

/** The trade form of a shift, as the server gives it. */
data class TradeDetails(val request: TradeRequest)

/** The member's shift and the shifts of others that may be taken for it, each under its header. */
data class TradeRequest(
    val myShiftHeader: String,
    val myShift: Shift,
    val tradeablesHeader: String,
    val tradeablesShifts: List<Shift>,
)
