/*
 * Declares everything TimeClockPresenter can ask of its screen: clock-in, clock-out and break
 * progress, timesheet changes, the elapsed-time ticker, sync, and location permission prompts and
 * display. Because it extends BackHandlingFragment, it can be used wherever that type is expected.
 */
package app.timeclock2

import android.location.Location
import app.ui.base.BackHandlingFragment
import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.network.dbModels.TimeSheetResponse

/**
 * The time clock screen as TimeClockPresenter sees it (TimeClockFragment implements it).
 */
interface TimeClockView : BackHandlingFragment {
    fun onClockInStarted()
    fun onDataReady()
    fun onClockInFailed()
    /**
     * The timesheet arguments here and in the callbacks below are nullable, so implementations
     * must cope with a call that carries no timesheet.
     */
    fun onClockInCompleted(timeSheet: TimeSheetResponse?, shouldStartPulse: Boolean, selectedJobName: String?)
    fun onClockOutCompleted(timeSheet: TimeSheetResponse?)
    fun onTimeSheetCleared(timeSheet: TimeSheetResponse?)
    /**
     * Removal passes only the local id string, not a timesheet.
     */
    fun onTimeSheetRemoved(localId: String)
    fun onBreakStarted(timeSheet: TimeSheetResponse?)
    fun onBreakEnded(timeSheet: TimeSheetResponse?)
    fun onJobEnded(timeSheet: TimeSheetResponse?)
    fun startElapsedTicker(elapsed: Long, isOnBreak: Boolean)
    fun onLocationUpdatedAsync(location: Location)
    fun onSyncRequested()
    fun startSyncAnimation()
    fun showPreciseLocationPrompt(companyWideLocation: Boolean)
    fun showShortTimesheetDialog()
    fun showPtoWarning()
    fun onPermissionRationaleRequested(description: String, isBackground: Boolean)
    fun onPermissionRationaleShown(description: String, isBackground: Boolean)
    fun showLocation(lastLocation: LastLocation, isVisible: Boolean)
    fun showRedBanner(companyWideLocation: Boolean)
    fun showLocationPermissionRationale(message: String)
    fun requestLocationPermission(enablePause: Boolean)
    fun onLocationStateChanged(activated: Boolean)
    fun onAddJobRequested()
}
