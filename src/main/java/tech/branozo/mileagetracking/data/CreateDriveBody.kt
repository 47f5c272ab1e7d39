/*
 * JSON payload for a new drive: local id, timesheet local id, region location and waypoints, under
 * snake_case keys.
 */
package tech.branozo.mileagetracking.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateDriveBody(
    @SerializedName("local_id")
    val uuid: String,
    @SerializedName("timesheet_local_id")
    val timesheetId: String,
    @SerializedName("region_location")
    val regionLocation: RegionLocation,
    @SerializedName("points")
    val driveWaypoints: List<DriveWaypoint>
)
