package app.injection2

import tech.branozo.atto.network.timeEntryErrorResponse.Breaks
import tech.branozo.atto.network.timeEntryErrorResponse.Jobs
import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse

/**
 * Events one time-entry screen can emit. Data-carrying variants hold a message or the server's
 * conflict payload. Objects are stateless signals that compare equal across all emissions.
 */
sealed class TimeEntryEvent {

	data class OnSave(val message: String) : TimeEntryEvent()
	/**
	 * isPTO goes with the overlap payload so the same server response can be shown differently for
	 * time off.
	 */
	data class ShowOverlapError(val timeEntryErrorResponse: TimeEntryErrorResponse, val isPTO: Boolean) : TimeEntryEvent()
	data class ShowBreaksError(val message: String) : TimeEntryEvent()
	data class ShowBreaksOverlaps(val breaks: Breaks) : TimeEntryEvent()
	data class ShowJobsError(val message: String) : TimeEntryEvent()
	data class ShowJobsOverlaps(val jobs: Jobs) : TimeEntryEvent()
	data class ShowTimeOffErrorMessage(val message: String) : TimeEntryEvent()
	data class AddAnotherEntry(val uid: String) : TimeEntryEvent()
	data class OnDeleteOverlap(val position: Int) : TimeEntryEvent()
	data class OnChangesCancel(val hasChanges: Boolean) : TimeEntryEvent()
	data class WorkHoursError(val message: String) : TimeEntryEvent()
	object Close : TimeEntryEvent()
	object Dismiss : TimeEntryEvent()
	object FetchData : TimeEntryEvent()
	object HideProgress : TimeEntryEvent()
	object NavigateBack : TimeEntryEvent()
	object ShowProgress : TimeEntryEvent()

}
