/*
 * A drive linked to a time sheet, with an optional region location.
 */
package app.database.entities

data class DriveEntity(
    val id: String,
    val timesheetId: String,
    val isOngoing: Boolean,
    val regionLocation: LastLocation?
)
