package app.memberactivity

import R4.b_2
import app.config.LocalizedLabels
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import app.extensions.subscribeSingleWithCallbacks
import app.timeoff3.TimeOffEntryView
import events.SnackbarEvent
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.memberActivity.MemberActivityResponse
import tech.branozo.atto.network.memberActivity.TimeOffEntry
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote

/**
 * Sends member activity requests and routes each result to the view. Each failure hides loading
 * and posts an error SnackbarEvent.
 */
class MemberActivityPresenter(view: TimeOffEntryView) : BasePresenter<TimeOffEntryView, TimeOffPresenter>(view), TimeOffPresenter {

    private val subscriptions = b_2()

    private fun onTeamActivityLoaded(teamActivityResponse: MemberActivityResponse) {
        // Throws if the response has no entries. Only the first entry is inspected.
        val item = teamActivityResponse.entries[0]
        val memberActivityTimeOffEntry: TimeOffEntry? = item.timeOffEntry
        // Without a time-off entry nothing is shown, and the loading state is left unchanged.
        if (memberActivityTimeOffEntry != null) {
            view.showTimeOffEntry(memberActivityTimeOffEntry)
        }
    }

    private fun onTeamActivityFailed(error: Throwable) {
        view.hideLoading()
        // Labels are translated by key at the moment of posting.
        App.instance.eventBus.post(SnackbarEvent(
                isSuccessful = false,
                message = LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                description = LocalizedLabels.instance.translate("please_try_again")))
    }

    private fun onEntryDeleted(response: MessageResponse) {
        // The view learns of the deletion before loading is hidden.
        view.onItemDeleted()
        view.hideLoading()
    }

    private fun onDeleteEntryFailed(error: Throwable) {
        view.hideLoading()
        App.instance.eventBus.post(SnackbarEvent(
                isSuccessful = false,
                message = LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                description = LocalizedLabels.instance.translate("please_try_again")))
    }

    /**
     * The response body is ignored; only the loading state changes.
     */
    private fun onNoteAdded(timeSheetNote: MessageResponse) {
        view.hideLoading()
    }

    private fun onNoteAddFailed(error: Throwable) {
        view.hideLoading()
        App.instance.eventBus.post(SnackbarEvent(
                isSuccessful = false,
                message = LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                description = LocalizedLabels.instance.translate("please_try_again")))
    }

    override fun deleteManualOrTimeOffEntryItem(id: String) {
        // Each call adds a new subscription, so repeated calls send repeated requests.
        subscriptions.b(subscribeSingleWithCallbacks(AttoApiProvider.attoApi.deleteManualOrTimeOffEntryItem(id),
                onSuccess = { onEntryDeleted(it) },
                onError = { onDeleteEntryFailed(it) }))
    }

    override fun onResume() {
        // Runs on every resume, not only the first.
        subscriptions.d()
    }

    override fun updateTimeSheetNote(timeEntryId: String, timeSheetNote: TimeSheetNote) {
        subscriptions.b(subscribeSingleWithCallbacks(AttoApiProvider.attoApi.addNoteMemberActivity(timeEntryId, timeSheetNote),
                    onSuccess = {
                        onNoteAdded(it)
                    }, onError = {
                onNoteAddFailed(it)
            })
        )
    }

    /**
     * Despite the name, this loads team activity details for uid and shows its time-off entry. No
     * delete request is sent.
     */
    override fun deleteTimeSheetNote(uid: String) {
        subscriptions.b(subscribeObservableWithCallbacks(AttoApiProvider.attoApi.getTeamActivityDetails(uid),
                onSuccess = {
                    onTeamActivityLoaded(it)
                }, onError = {
                onTeamActivityFailed(it)
            }))
    }
}
