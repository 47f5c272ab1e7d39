/*
 * Wraps three DAOs and a remote service for drive tracking: local drive, location and
 * last-location reads and writes go straight to their DAOs, most of them on Dispatchers.Default.
 * syncDrives joins the two sides. It loads drives with getDrivesBySyncState(false) and maps each
 * one through DriveToCreateBodyMapper. It then uploads them one after another with uploadDrive and
 * deletes each local drive once its upload emits an id. A drive whose upload fails stays stored
 * and is tried again on the next sync.
 */
package app.mileage.sync

import app.database.entities.DriveEntity
import app.database.entities.LastLocation
import app.database.entities.LocationEntity
import app.location.data.DriveDao
import app.location.data.LastLocationDao
import app.location.data.LocationDao
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mileage.lanladex.repository.LanlaDexService
import tech.branozo.mileagetracking.data.CreateDriveBody

class DriveRepository(private val service: LanlaDexService,
                      private val driveDao: DriveDao,
                      private val locationDao: LocationDao,
                      private val lastLocationDao: LastLocationDao) : DriveDataSource {

    override suspend fun insertDrive(drive: DriveEntity) = withContext(Dispatchers.Default) { driveDao.insert(drive) }
    /**
     * Unlike the overridden methods, this runs on the caller's dispatcher; syncDrives calls it
     * from inside a flow that already runs on Dispatchers.Default.
     */
    suspend fun deleteDrive(driveId: String) = driveDao.deleteById(driveId)
    /**
     * Stopping a drive removes its row outright, with the same DAO call that deleteDrive uses.
     */
    override suspend fun stopDrive(driveId: String) = withContext(Dispatchers.Default) { driveDao.deleteById(driveId) }
    override suspend fun updateDriveStatus(driveId: String) = withContext(Dispatchers.Default) { driveDao.deleteOngoingExcept(driveId) }

    override suspend fun getDrive(driveId: String) = withContext(Dispatchers.Default) { driveDao.findById(driveId) }
    /**
     * The flag goes straight to findByOngoing; syncDrives asks with false and treats a null result
     * the same as an empty one.
     */
    suspend fun getDrivesBySyncState(synced: Boolean) = driveDao.findByOngoing(synced)

    override suspend fun updateDrive(drive: DriveEntity) = withContext(Dispatchers.Default) { driveDao.update(drive) }


    override suspend fun insertLocation(location: LocationEntity) = withContext(Dispatchers.Default) { locationDao.insert(location) }

    override suspend fun getLastLocationByDriveID(driveId: String): LocationEntity? = withContext(Dispatchers.Default) { locationDao.findFirstByDriveId(driveId) }

    override suspend fun getLocationsByDriveId(driveId: String): List<LocationEntity> = withContext(Dispatchers.Default) { locationDao.findAllByDriveId(driveId) }

    override suspend fun findSmallerAccuracy(driveId: String, accuracy: Float): LocationEntity? = withContext(Dispatchers.Default) { locationDao.findMostAccurate(driveId, accuracy) }

    override suspend fun getLocationCount(driveId: String, activityType: Int): Int = withContext(Dispatchers.Default) { locationDao.countByDriveAndActivity(driveId, activityType) }

    override suspend fun findGreaterTimeInLocationsHistory(driveId: String, activityType: Int, time: Long): LocationEntity? = withContext(Dispatchers.Default) { locationDao.findLatestByActivity(driveId, activityType, time) }

    override suspend fun getLastLocation2(): LastLocation? = withContext(Dispatchers.Default) { lastLocationDao.findLastLocation() }

    override suspend fun insertLastLocation2(lastLocation: LastLocation) = withContext(Dispatchers.Default) { lastLocationDao.insert(lastLocation) }


    /**
     * Emits a single Boolean: true when there is nothing to send or every upload succeeded, and
     * false if any upload failed.
     */
    override suspend fun syncDrives() = flow {
        val drives = getDrivesBySyncState(false)

        if (drives == null) {
            emit(true)
            return@flow
        }

        val bodies = drives.map { DriveToCreateBodyMapper.toCreateDriveBody(it) }

        if (bodies.isEmpty()) {
            emit(true)
            return@flow
        }

        // This is set from the catch block, so one failed upload does not stop the rest. For
        // example, with three drives where the second gets a 500, the first and third are deleted
        // locally, the second stays for a later sync, and false is emitted.
        var hasErrors = false
        for (body in bodies) {
            uploadDrive(body)
                    .catch {
                        Logger.d(it)
                        hasErrors = true
                    }
                    .collect {
                        // The id to delete is the server's localId on success, or the request's
                        // own uuid on 422.
                        deleteDrive(it)
                    }
        }

        emit(!hasErrors)
    }.flowOn(Dispatchers.Default)

    /**
     * This is a cold flow: nothing is sent until it is collected, and then it either emits one id
     * or fails.
     */
    suspend fun uploadDrive(createDriveBody: CreateDriveBody) =
        flow {
            val driveResponse = service.createDrive(createDriveBody)

            if (driveResponse.isSuccessful) {
                // On success, the emitted id is taken from the localId in the response body.
                val uuid = driveResponse.body()?.localId!!
                emit(uuid)
            } else {
                when (driveResponse.code()) {
                    // the server already has this drive, so it counts as uploaded
                    422 -> {
                        emit(createDriveBody.uuid)
                    }
                    else -> {
                        // Any other status is thrown as an Error carrying the error body's string
                        // form; the catch in syncDrives logs it and counts it as a failure, as it
                        // does for exceptions thrown by createDrive itself.
                        throw Error(driveResponse.errorBody().toString())
                    }
                }
            }
        }.flowOn(Dispatchers.Default)
}
