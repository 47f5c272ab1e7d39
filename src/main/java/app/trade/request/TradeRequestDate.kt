/*
 * Holds a trade request's day and month as separate strings.
 */
package app.trade.request

data class TradeRequestDate(
    val day: String,
    val month: String
)
