/*
 * One day's working-hours entry, noting manual addition and grouping, as a WorkingHourEntity.
 */
package workinghours.model

data class ActiveEntity(
    val dayOfWeek: String,
    val data: String,
    val timeRange: String,
    val workingHourDuration: String,
    val isAddedManually: Boolean,
    val isGrouped: Boolean,
    val date: String,
    val localId: String
) : WorkingHourEntity
