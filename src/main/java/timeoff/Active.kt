/*
 * Single-day time-off row, one variant of the sealed TimeOffEntity hierarchy.
 */
package timeoff

data class ActiveEntity(
    val dayOfWeek: String,
    val data: String,
    val timeRange: String,
    val timeOffHourDuration: String,
    val isAddedManually: Boolean,
    val isGrouped: Boolean,
    val date: String,
    val localId: String
) : TimeOffEntity
