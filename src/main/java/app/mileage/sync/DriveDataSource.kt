/*
 * A suspend-based storage contract for drives, their location points keyed by drive id, and a
 * single last location, plus a flow that reports whether finished drives were uploaded.
 */
package app.mileage.sync

import app.database.entities.DriveEntity
import app.database.entities.LastLocation
import app.database.entities.LocationEntity
import kotlinx.coroutines.flow.Flow

/**
 * Drives, their recorded points and the last region location, as the drive tracking service keeps
 * them, plus the upload of finished drives.
 */
interface DriveDataSource {
    suspend fun insertDrive(drive: DriveEntity)
    /**
     * Returns null when no drive has that id.
     */
    suspend fun getDrive(driveId: String): DriveEntity?
    suspend fun updateDrive(drive: DriveEntity)
    /** Drops a drive that was too short to keep. */
    suspend fun stopDrive(driveId: String)
    /** Leaves [driveId] the only ongoing drive. */
    suspend fun updateDriveStatus(driveId: String)

    suspend fun insertLocation(location: LocationEntity)
    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getLocationsByDriveId(driveId: String): List<LocationEntity>?
    suspend fun getLastLocationByDriveID(driveId: String): LocationEntity?
    suspend fun getLocationCount(driveId: String, activityType: Int): Int
    /**
     * Both lookups search one drive's points against a value passed in and return null when no
     * point matches.
     */
    suspend fun findGreaterTimeInLocationsHistory(driveId: String, activityType: Int, time: Long): LocationEntity?
    suspend fun findSmallerAccuracy(driveId: String, accuracy: Float): LocationEntity?

    suspend fun getLastLocation2(): LastLocation?
    suspend fun insertLastLocation2(lastLocation: LastLocation)

    /** Emits true when every finished drive was uploaded. */
    suspend fun syncDrives(): Flow<Boolean>
}
