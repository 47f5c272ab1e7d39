/*
 * Defines the closed set of states the schedule presentation can emit, so a when over them must
 * cover every case: idle, two loading and two error variants, a loaded ScheduleList, conflicts, a
 * reload signal, and an action result carrying a message and a reload flag.
 */
package tech.branozo.atto.ui.scheduling.schedule.presentation

import app.shift.MessageWithConflicts
import app.shift.ScheduleList
import tech.branozo.atto.network.MessageWithTitleResponse

sealed interface ScheduleViewState {

    data class Conflict(val messageWithConflicts: MessageWithConflicts) : ScheduleViewState

    data object None : ScheduleViewState

    data object Loading : ScheduleViewState

    data object SmallLoading : ScheduleViewState

    data class Success(
        val schedulesList: ScheduleList
    ) : ScheduleViewState

    data class SmallError(val errorMessage: String) : ScheduleViewState

    data class Error(val errorMessage: String) : ScheduleViewState

    data object Reload : ScheduleViewState

    data class ActionSuccess(
        val message: MessageWithTitleResponse,
        val shouldReload: Boolean
    ) : ScheduleViewState
}
