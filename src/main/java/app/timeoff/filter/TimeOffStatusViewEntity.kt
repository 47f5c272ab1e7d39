/*
 * One selectable time-off status, serializable, whose id is simply its name.
 */
package app.timeoff.filter

import timeoff2.TimeOffStatusMapper

data class TimeOffStatusViewEntity(
    val name: String,
    val displayName: String,
    val status: TimeOffStatusMapper,
    var selected: Boolean,
) : java.io.Serializable {
    val id: String get() = name
}
