/*
 * Groups an optional color, text and RequestStatus icon type; each may be null.
 */
package app.cover

import app.shift.kinds.RequestStatus

data class CoverRequestStatusLabel(
    val color: String?,
    val text: String?,
    val iconType: RequestStatus?,
)
