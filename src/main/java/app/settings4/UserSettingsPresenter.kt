/*
 * Passes user settings between a settings view and local repositories, and schedules clock-in and
 * clock-out reminders from them. getUserSettings loads the settings through a repository callback
 * and hands them to the view. updateUserSettings saves them. showUserSettings schedules the
 * clock-in reminder, while showSavedSettings also reads the current time sheet so the clock-out
 * reminder can be scheduled. attachContext switches the shift alarm worker off.
 */
package app.settings4

import app.timeclock.TimeClockHelper
import android.content.Context
import app.settings.view.UserSettingsView
import app.settings4.UserSettingsView as UserSettingsContract
import mvp.base.BasePresenter
import peltator.ShiftAlarmWorkerToggle
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import app.repository.LocalMarkNewChangesRepository
import app.repository.TimeSheetRepository
import app.repository.UserSettingsRepository

class UserSettingsPresenter(
    view: UserSettingsView,
    localUserSettingsRepository: UserSettingsRepository,
    localTimeSheetRepository: TimeSheetRepository,
    localMarkNewChangesRepository: LocalMarkNewChangesRepository,

    ) :
    BasePresenter<UserSettingsView>(view), UserSettingsContract {

    private val userSettingsRepository = localUserSettingsRepository
    private val timeSheetRepository = localTimeSheetRepository
    private val markNewChangesRepository = localMarkNewChangesRepository

    override fun getUserSettings() {
        // If the callback gives null, the view is not called at all.
        userSettingsRepository.fetchUserSettings { response ->
            response?.let { getView().onUserSettingsLoaded(it) }
        }
    }

    override fun updateUserSettings(userSettingsResponse: UserSettingsResponse) {
        userSettingsRepository.saveUserSettings(userSettingsResponse)
    }

    override fun showUserSettings(userSettingsResponse: UserSettingsResponse) {
        TimeClockHelper.scheduleClockInReminder(userSettingsResponse, false)
    }

    override fun showSavedSettings(userSettingsResponse: UserSettingsResponse) {
        // The time sheet may be null, and it is passed on unchanged to the clock-out scheduling.
        val currentTimeSheet: TimeSheetResponse? = timeSheetRepository.getTimeSheet()
        TimeClockHelper.scheduleClockOutReminder(
            userSettingsResponse,
            currentTimeSheet,
            false
        )
    }

    override fun attachContext(context: Context) {
        // A new ShiftAlarmWorkerToggle is built from the given context each time, and it is only
        // ever disabled here.
        ShiftAlarmWorkerToggle(context).setWorkerEnabled(false)
    }

}
