package app.timeoff.filter

import app.timeoff.status.TimeOffStatusMapper

/**
 * isSelected is mutable so the filter can flip the selection in place.
 */
data class TimeOffStatusViewEntity(
    val name: String,
    val displayName: String,
    val status: TimeOffStatusMapper,
    var isSelected: Boolean,
)
