/*
 * Groups an optional color, text and status icon type into one label.
 */
package app.trade.request

import app.shift.kinds.RequestStatus

data class TradeRequestStatusLabel(
    val color: String?,
    val text: String?,
    val iconType: RequestStatus?
)
