/*
 * Drives the team member activity screen by loading a member's activity from the API, passing it
 * to the view, and handling clock in, clock out, note and entry deletion. Every request
 * subscription goes into one CompositeDisposable, which is cleared when the screen is destroyed.
 * loadTeamActivity stores the member id and name it was given, and later clock-in and clock-out
 * success paths reload using those stored values. That means a load must come before those actions
 * for the reload to target the right member. Outcomes that need a snackbar are posted on the app
 * event bus rather than sent to the view.
 */
package app.teamactivity.presentation

import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.di.AttoApiProvider
import app.extensions.formatDateTime
import app.extensions.subscribeObservableWithCallbacks
import app.extensions.subscribeSingleWithCallbacks
import app.session.action.TimeEntryNoteAction
import app.timeclock.TimeClockHelper
import events.SnackbarEvent
import java.util.Calendar
import java.util.UUID
import logging.Logger
import mvp.base.BasePresenter
import app.repository.CompanyRepository
import app.repository.TimeSheetRepository
import app.repository.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import teamactivity.TeamActivityView
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.favoriteLocations.GeocodeResponse
import tech.branozo.atto.network.memberActivity.EntriesItem
import tech.branozo.atto.network.memberActivity.MemberActivityResponse
import tech.branozo.atto.network.request.ManualClockInRequest
import tech.branozo.atto.network.request.ManualClockOutRequest
import utils.KeyboardUtils

class MemberActivityPresenter(
        view: TeamActivityView,
        private val localUserRepository: UserRepository,
        private val localTimeSheetRepository: TimeSheetRepository,
        private val localCompanyRepository: CompanyRepository

) : BasePresenter<TeamActivityView>(view), TeamActivityContract {

    /**
     * Holds every live request; removing a disposable from it also disposes that disposable, which
     * is how a newer activity load replaces the older one.
     */
    private val disposables = CompositeDisposable()

    /**
     * Tracks the latest activity load so the next load can find it and cancel it.
     */
    private var teamActivityDisposable: Disposable? = null

    /**
     * Stays empty until the first load, then is reused for every reload after clock in or clock
     * out.
     */
    private var lastUserId = ""
    private var lastUserName = ""


    /**
     * Success does nothing and failure is only logged, so the view is never told the result of a
     * note.
     */
    override fun addNote(timeEntryNoteAction: TimeEntryNoteAction) {
        disposables.add(subscribeSingleWithCallbacks(
                AttoApiProvider.getApi().addNoteMemberActivity(timeEntryNoteAction.timeEntryId, timeEntryNoteAction.timeSheetNote),
                { onNoteAdded(it) },
                { logAddNoteError(it) }
        ))
    }


    override fun loadTeamActivity(userId: String, name: String) {
        lastUserId = userId
        lastUserName = name
        // The signed-in user is read before the request, so the comparison in onTeamActivityLoaded
        // uses the user stored at the moment of loading.
        val user = getUser()

        // Only the previous activity load is cancelled; pending note, delete, clock or geocode
        // requests still deliver their callbacks.
        teamActivityDisposable?.let { disposables.remove(it) }
        disposables.add(subscribeObservableWithCallbacks(
                AttoApiProvider.getApi().getTeamActivityDetails(userId),
                { onTeamActivityLoaded(name, user, it) },
                { onTeamActivityFailed(it) }
        ).also { teamActivityDisposable = it })
    }


    override fun clockIn(userId: Int) {


        // Example: with stored user 7, clockIn(9) sends a manual clock-in request, while
        // clockIn(7) inserts a local time sheet.
        val user = localUserRepository.get()

        // Other members are clocked in through the API; the signed-in user gets a local time sheet
        if (user == null || user.id == null || user.id != userId) {

            view.showProgress()
            // Each request gets a fresh random UUID as localId and the current time, formatted, as
            // start.
            disposables.add(subscribeSingleWithCallbacks(
                    AttoApiProvider.getApi().manualClockIn(
                            ManualClockInRequest(
                                    userId = userId,
                                    localId = UUID.randomUUID().toString(),
                                    start = Calendar.getInstance().time.formatDateTime()
                            )
                    ),
                    { onClockInSuccess(it) },
                    { onClockInFailed(it) }
            ))

        } else {

            // The local sheet is marked type "sync", not synchronized, status 0, with the device's
            // timezone offset and DST flag.
            val time = TimeSheetResponse().apply {
                timezoneOffset = KeyboardUtils.getTimezoneOffset()
                isTimezoneDst = KeyboardUtils.getTimezoneDst()
                start = Calendar.getInstance().time.formatDateTime()
                startTime = System.currentTimeMillis()
                type = "sync"
                isSynchronized = false
                status = 0
                lastActionTime = 0
            }
            localTimeSheetRepository.insertTimeSheet(time)

            // With location enabled the location service starts; otherwise the view schedules
            // location work instead.
            if (FeatureFlags.isLocationEnabled) {
                TimeClockHelper.startLocationService(false)
            } else {
                view.scheduleLocationWork()
            }
            // Reloads the member stored by the last load, not userId; no progress indicator is
            // shown on this path.
            loadTeamActivity(lastUserId, lastUserName)
        }
    }


    /**
     * memberId and position are passed through so onEntryDeleted can decide how the view removes
     * the row.
     */
    override fun deleteEntry(id: String, memberId: Int, position: Int) {
        view.showProgress()
        disposables.add(subscribeSingleWithCallbacks(
                AttoApiProvider.getApi().deleteManualOrTimeOffEntryItem(id),
                { onEntryDeleted(memberId, position, it) },
                { showUnexpectedError(it) }
        ))
    }


    /**
     * Success reloads the last member and hides the clock button; failure only hides progress.
     */
    override fun clockOut(manualClockOutRequest: ManualClockOutRequest) {
        view.showProgress()
        disposables.add(subscribeSingleWithCallbacks(
                AttoApiProvider.getApi().manualClockOut(manualClockOutRequest),
                { onClockOutSuccess(it) },
                { onClockOutFailed(it) }
        ))
    }


    /**
     * These three getters read the local repositories directly and make no request.
     */
    override fun getCompany(): Company? = localCompanyRepository.getCompany()


    override fun getUser(): Users? = localUserRepository.get()


    override fun getCompanySettings(): CompanySettingsTable? = localCompanyRepository.getCompanySettings()


    /**
     * Pending requests are cancelled when the screen's view goes, so no callback reaches it.
     */
    override fun onDestroy() {
        disposables.clear()
    }


    private fun onNoteAdded(response: MessageResponse) {

    }


    private fun logAddNoteError(throwable: Throwable) {
        Logger.log("addNote: $throwable")
    }


    private fun onEntryDeleted(memberId: Int, position: Int, response: MessageResponse) {
        val user = getUser()
        view.hideProgress()
        // True only when the deleted entry belongs to the signed-in user; for example, user 7
        // deleting an entry of member 7 passes true.
        val fromActivity = user != null && user.id == memberId
        view.removeEntry(fromActivity, position)
        // The server's message is shown as a success snackbar.
        App.instance.eventBus.post(SnackbarEvent(true, response.message))
    }


    /**
     * Used for delete failures; the throwable is neither shown nor logged, only translated generic
     * text appears.
     */
    private fun showUnexpectedError(throwable: Throwable) {
        view.hideProgress()
        with(LocalizedLabels) {
            App.instance.eventBus.post(SnackbarEvent(
                    false,
                    translate("an_unexpected_error_occurred"),
                    translate("please_try_again")))
        }
    }


    /**
     * Coordinates are joined with a comma and space, so 52.1 and 4.3 are sent as "52.1, 4.3".
     */
    private fun reverseGeocode(latitude: Double, longitude: Double, userId: Int) {
        disposables.add(subscribeObservableWithCallbacks(
                AttoApiProvider.getApi().getGeocode(latLong = "$latitude, $longitude",
                        userId = userId),
                { onGeocodeLoaded(it) },
                { onGeocodeFailed(it) }
        ))
    }


    private fun onGeocodeLoaded(response: GeocodeResponse) {
        view.showAddress(response.address)
    }


    private fun onGeocodeFailed(throwable: Throwable) {
        view.hideProgress()
    }


    private fun onTeamActivityLoaded(name: String, user: Users?, response: MemberActivityResponse) {

        // Inserts the first entry again at index 0, so [A, B] becomes [A, A, B] and an empty list
        // stays empty; this requires entries to be mutable at runtime.
        response.entries.firstOrNull()?.let {
            (response.entries as MutableList<EntriesItem?>).add(0, it)
        }

        response.header?.let { header ->
            header.showClockInOutButton = user == null || header.userId != user.id
            // Geocoding runs only when both coordinates are present, and in that case
            // header.userId must be non-null.
            header.latitude?.let { latitude ->
                header.longitude?.let { longitude ->
                    reverseGeocode(latitude, longitude, header.userId!!)
                }
            }
        }
        view.showMemberActivity(response, name)
        view.stopRefreshing()
    }


    private fun onTeamActivityFailed(throwable: Throwable) {
        view.hideProgress()
        view.stopRefreshing()
    }


    private fun onClockInSuccess(response: MessageResponse) {
        view.hideProgress()
        // Reloads so the new clock-in appears; progress was already hidden above.
        loadTeamActivity(lastUserId, lastUserName)
    }


    private fun onClockInFailed(throwable: Throwable) {
        view.hideProgress()
    }


    private fun onClockOutSuccess(response: MessageResponse) {
        loadTeamActivity(lastUserId, lastUserName)
        view.hideClockInOutButton()
    }


    private fun onClockOutFailed(throwable: Throwable) {
        view.hideProgress()
    }
}
