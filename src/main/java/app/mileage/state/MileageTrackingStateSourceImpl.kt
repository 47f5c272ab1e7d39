/*
 * Gathers, on each call, the inputs that decide mileage tracking. Tracking counts as enabled by
 * company settings or by the tracker override. It also reports whether a timesheet is open and its
 * local id, the current timesheet's start position, and whether all three location-related
 * permissions are granted. Everything is returned together in a MileageTrackingState.
 */
package app.mileage.state

import android.content.Context
import app.config.LocationPermissions
import app.dao.CompanyRepository
import usecase.DriveInfo
import usecase.GetDriveInformationUseCase
import usecase.MileageTrackingState
import app.domain.usecase.GetMileageTrackerSettingsEntityUseCase
import app.repository.TimeSheetRepository

class MileageTrackingStateSourceImpl(
    private val localCompanyRepository: CompanyRepository,
    private val getMileageTrackerSettingsEntityUseCase: GetMileageTrackerSettingsEntityUseCase,
    private var localTimeSheetRepository: TimeSheetRepository,
) : GetDriveInformationUseCase {
    override fun getDriveInformation(context: Context): MileageTrackingState {
        val isMileageTrackingEnabled = localCompanyRepository.getCompanySettings()
            ?.isMileageTrackingEnabled ?: false

        val isDebugTracking =
            getMileageTrackerSettingsEntityUseCase().isTrackingOverride

        val isTimeSheetOpen = localTimeSheetRepository.isTimeSheetOpen()
        val timesheetId = localTimeSheetRepository.getCurrentTimeSheet()?.localId

        // With no current timesheet, DriveInfo is null. Missing coordinates and accuracy fall back
        // to 0.0 and 0f, so a timesheet without startLatitude reports latitude 0.0.
        val startTrackingEntity = localTimeSheetRepository.getCurrentTimeSheet()?.let {
            DriveInfo(
                startLatitude = it.startLatitude?.toDouble() ?: 0.0,
                startLongitude = it.startLongitude?.toDouble() ?: 0.0,
                startTime = it.startTime,
                startAccuracy = it.startAccuracy ?: 0f
            )
        }

        val isServiceWithLocationPermission =
            LocationPermissions.hasForegroundLocation(context)
                    && LocationPermissions.hasBackgroundLocation(context)
                    && LocationPermissions.hasActivityRecognition(context)

        return MileageTrackingState(
            (isMileageTrackingEnabled || isDebugTracking),
            isTimeSheetOpen,
            timesheetId,
            startTrackingEntity,
            isServiceWithLocationPermission
        )
    }
}
