/*
 * Defines the closed set of one-shot events a time entry screen can receive, so a `when` over
 * TimeEntryEvent can be exhaustive without an else branch. Data classes carry a payload such as a
 * message, an overlap response or a list position, while the objects are payload-free signals
 * compared by identity.
 */
package app.injection2

import tech.branozo.atto.network.timeEntryErrorResponse.Breaks
import tech.branozo.atto.network.timeEntryErrorResponse.Jobs
import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse

sealed class TimeEntryEvent {

	data class OnSave(val message: String) : TimeEntryEvent()
	/**
	 * Pairs the overlap response with the isPTO flag so one event carries both, and data class
	 * equality compares both fields.
	 */
	data class ShowOverlapErrorEvent(val timeEntryErrorResponse: TimeEntryErrorResponse, val isPTO: Boolean) : TimeEntryEvent()
	data class ShowBreaksErrorEvent(val message: String) : TimeEntryEvent()
	data class ShowBreaksOverlapsEvent(val breaks: Breaks) : TimeEntryEvent()
	data class ShowJobsErrorEvent(val message: String) : TimeEntryEvent()
	data class ShowJobsOverlapsEvent(val jobs: Jobs) : TimeEntryEvent()
	data class ShowTimeOffErrorEvent(val message: String) : TimeEntryEvent()
	data class AddAnotherEntryEvent(val uid: String) : TimeEntryEvent()
	data class OnDeleteOverlapEvent(val position: Int) : TimeEntryEvent()
	data class OnChangesCancelEvent(val hasChanges: Boolean) : TimeEntryEvent()
	data class WorkHoursErrorEvent(val message: String) : TimeEntryEvent()
	object Close : TimeEntryEvent()
	object Dismiss : TimeEntryEvent()
	object FetchData : TimeEntryEvent()
	object HideLoading : TimeEntryEvent()
	object NavigateBack : TimeEntryEvent()
	object ShowLoading : TimeEntryEvent()
	object EntryComplete : TimeEntryEvent()
	object EntryIncomplete : TimeEntryEvent()
	object EntrySaved : TimeEntryEvent()
	object UserMismatch : TimeEntryEvent()
	object ShowContent : TimeEntryEvent()

}
