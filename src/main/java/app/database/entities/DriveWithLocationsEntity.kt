/*
 * Pairs a drive with its recorded locations, which may be null.
 */
package app.database.entities

data class DriveWithLocationsEntity(
    val drive: DriveEntity,
    val locations: List<LocationEntity>?
)
