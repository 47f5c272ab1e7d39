/*
 * Lists the ongoing drives from the DAO.
 */
package app.mileage.usecase

import app.database.entities.LocationEntity
import app.location.data.DriveDao

/**
 * The drives being recorded on this device, each with the points recorded so far.
 */
class GetDrivesUseCase(private val driveDao: DriveDao) {

    data class Drive(val id: String, val segments: List<LocationEntity>)

    /**
     * Reads synchronously, keeping only ongoing drives; a null location list becomes an empty one.
     */
    fun execute(): List<Drive> =
        driveDao.findByOngoing(true).map { Drive(it.drive.id, it.locations.orEmpty()) }
}
