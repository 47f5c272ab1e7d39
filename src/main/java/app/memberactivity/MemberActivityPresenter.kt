/*
 * Runs member-activity API calls for a time-off entry screen: deleting an entry, saving a
 * time-sheet note, and fetching team activity details. Each call is subscribed through a helper
 * that sends the result to a private success or error handler. Those handlers update the view or,
 * on failure, post a generic translated error snackbar on the app event bus. Every subscription
 * goes into one CompositeDisposable that is cleared in onDestroy, so callbacks stop reaching the
 * view after that.
 */
package app.memberactivity

import io.reactivex.disposables.CompositeDisposable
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

class MemberActivityPresenter(view: TimeOffEntryView) : BasePresenter<TimeOffEntryView>(view), TimeOffPresenter {

    /**
     * Holds every in-flight call this presenter starts, so that onDestroy can dispose all of them
     * at once.
     */
    private val subscriptions = CompositeDisposable()

    private fun onTeamActivityLoaded(teamActivityResponse: MemberActivityResponse) {
        // Reads only the first entry, so the response must contain at least one entry; a null item
        // or a missing timeOffEntry leaves the view unchanged.
        val item = teamActivityResponse.entries[0]
        val memberActivityTimeOffEntry: TimeOffEntry? = item?.timeOffEntry
        if (memberActivityTimeOffEntry != null) {
            view.showTimeOffEntry(memberActivityTimeOffEntry)
        }
    }

    private fun onTeamActivityFailed(error: Throwable) {
        // All three failure handlers hide loading first, then show the same generic error,
        // whichever call failed.
        view.hideLoading()
        App.instance.eventBus.post(SnackbarEvent(
                success = false,
                title = LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                description = LocalizedLabels.instance.translate("please_try_again")))
    }

    private fun onEntryDeleted(response: MessageResponse) {
        // The view is told about the deletion before the loading indicator is hidden.
        view.onItemDeleted()
        view.hideLoading()
    }

    private fun onDeleteEntryFailed(error: Throwable) {
        view.hideLoading()
        App.instance.eventBus.post(SnackbarEvent(
                success = false,
                title = LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                description = LocalizedLabels.instance.translate("please_try_again")))
    }

    /**
     * The response is ignored; success only hides the loading indicator.
     */
    private fun onNoteAdded(timeSheetNote: MessageResponse) {
        view.hideLoading()
    }

    private fun onNoteAddFailed(error: Throwable) {
        view.hideLoading()
        App.instance.eventBus.post(SnackbarEvent(
                success = false,
                title = LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                description = LocalizedLabels.instance.translate("please_try_again")))
    }

    override fun deleteManualOrTimeOffEntryItem(id: String) {
        subscriptions.add(subscribeSingleWithCallbacks(AttoApiProvider.attoApi.deleteManualOrTimeOffEntryItem(id),
                success = { onEntryDeleted(it) },
                error = { onDeleteEntryFailed(it) }))
    }

    override fun onDestroy() {
        // Cleared when the screen goes (clearing on resume dropped the load the screen starts while its view is made).
        subscriptions.clear()
    }

    override fun updateTimeSheetNote(timeEntryId: String, timeSheetNote: TimeSheetNote) {
        subscriptions.add(subscribeSingleWithCallbacks(AttoApiProvider.attoApi.addNoteMemberActivity(timeEntryId, timeSheetNote),
                    success = {
                        onNoteAdded(it)
                    }, error = {
                onNoteAddFailed(it)
            })
        )
    }

    /**
     * Despite the name, this fetches team activity details for uid, and onTeamActivityLoaded then
     * shows that entry's time-off data.
     */
    override fun deleteTimeSheetNote(uid: String) {
        subscriptions.add(subscribeObservableWithCallbacks(AttoApiProvider.attoApi.getTeamActivityDetails(uid),
                success = {
                    onTeamActivityLoaded(it)
                }, error = {
                onTeamActivityFailed(it)
            }))
    }
}
