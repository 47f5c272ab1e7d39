/*
 * Defines how the mileage tracker asks, given a Context, whether a drive can be tracked now, for
 * which timesheet, and where and when that timesheet started.
 */
package usecase

import android.content.Context

/**
 * Tells the mileage tracker whether a drive may be tracked now and for which timesheet.
 */
interface GetDriveInformationUseCase {
    fun getDriveInformation(context: Context): MileageTrackingState
}

/**
 * The answer of one check: the enabled, open-timesheet and permission flags, plus the timesheet id
 * and start details when there are any.
 */
data class MileageTrackingState(
    val isTrackingEnabled: Boolean,
    val isTimeSheetOpen: Boolean,
    val timesheetId: String?,
    val driveInfo: DriveInfo?,
    val isServiceWithLocationPermission: Boolean,
)

/**
 * Where and when the open timesheet started.
 */
data class DriveInfo(
    val startLatitude: Double,
    val startLongitude: Double,
    val startTime: Long,
    val startAccuracy: Float,
)
