/*
 * One recorded location point of a drive; localId defaults to null when not given.
 */
package app.database.entities

data class LocationEntity(
    val localId: Long? = null,
    val driveId: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val speed: Float,
    val time: Long,
    val date: String,
    val activityType: Int
)
