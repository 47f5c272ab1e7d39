/*
 * A day with no working hours, with its text and add flag.
 */
package workinghours.model

data class NotActiveEntity(
    val dayOfWeek: String,
    val data: String,
    val fullDate: String,
    val textNotActive: String,
    val canAddEntity: Boolean
) : WorkingHourEntity
