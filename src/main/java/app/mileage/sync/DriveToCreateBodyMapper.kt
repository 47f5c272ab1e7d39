/*
 * Turns a stored drive and its locations into the CreateDriveBody that uploadDrive sends. The body
 * holds the drive's id and timesheetId, a RegionLocation built from the drive's region location,
 * and one DriveWaypoint for each stored location, kept in list order.
 */
package app.mileage.sync

import app.database.entities.DriveWithLocationsEntity
import app.database.entities.LocationEntity
import app.utils.CoordinateConverter
import utils.DateConverter
import tech.branozo.mileagetracking.data.CreateDriveBody
import tech.branozo.mileagetracking.data.DriveWaypoint
import tech.branozo.mileagetracking.data.RegionLocation

object DriveToCreateBodyMapper {

    fun toCreateDriveBody(drive: DriveWithLocationsEntity): CreateDriveBody {

        val location = drive.toRegionLocation()
        // A null location list becomes an empty waypoint list instead of failing.
        val waypoints = drive.locations?.map { it.toDriveWaypoint() } ?: emptyList()

        return CreateDriveBody(
                drive.drive.id,
                drive.drive.timesheetId,
                location,
                waypoints)
    }

    private fun DriveWithLocationsEntity.toRegionLocation(): RegionLocation {
        val regionLocation = this.drive.regionLocation

        // Each missing field falls back to zero (time 0L, coordinates 0.0, accuracy 0f). A missing
        // region location gives all of these plus a null type, so a RegionLocation is still built.
        val time = regionLocation?.time?.let { DateConverter.toTimestamp(it) } ?: 0L
        val latitude = regionLocation?.latitude ?: 0.0
        val longitude = regionLocation?.longitude ?: 0.0
        val accuracy = regionLocation?.accuracy ?: 0.0f
        val type = regionLocation?.type

        return RegionLocation(
                this.drive.id,
                this.drive.timesheetId,
                latitude,
                longitude,
                accuracy,
                time,
                type
        )
    }

    private fun LocationEntity.toDriveWaypoint(): DriveWaypoint {

        // Speed and accuracy go through CoordinateConverter.round with 1 and are narrowed to
        // Float; latitude and longitude are passed on without rounding.
        val speed = CoordinateConverter.round(this.speed, 1).toFloat()
        val accuracy = CoordinateConverter.round(this.accuracy, 1).toFloat()

        return DriveWaypoint(
                this.latitude,
                this.longitude,
                accuracy,
                speed,
                DateConverter.toTimestamp(this.time),
                this.activityType
        )
    }
}
