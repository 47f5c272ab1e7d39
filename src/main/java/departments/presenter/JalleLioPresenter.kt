/*
 * Drives a department screen that lists managers and members: it loads both through one API call,
 * removes a manager or deletes a member, and reports each outcome back to the view. Every request
 * is subscribed with a success lambda and a Throwable lambda and added to one CompositeDisposable,
 * which onDestroy clears. Load, removal and deletion failures all post the same translated
 * snackbar event on the app event bus. The list position passed in is handed back to the view so
 * it can update or restore that row.
 */
package departments.presenter

import io.reactivex.disposables.CompositeDisposable
import app.config.LocalizedLabels
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import department.JalleLioView
import events.SnackbarEvent
import logging.Logger
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.network.FlatMemberResponse
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.companyDepartments.GetJalleLioResponse
import tech.branozo.atto.network.companyDepartments.RemoveManagerResponse
import tech.branozo.atto.network.request.AddUserInDepartmentRequest

class JalleLioPresenter(view: JalleLioView) :
    BasePresenter<JalleLioView>(view), JalleLioContract {

    /**
     * Holds every in-flight subscription; clear() in onDestroy disposes them but leaves the
     * container usable, so a later request can still be added to it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun removeManager(
        departmentId: Int,
        managerItem: FlatMemberResponse?,
        position: Int
    ) {
        // A null manager item makes this a no-op: no request is sent and the view gets no
        // callback, so the row stays as it was.
        managerItem?.let { manager ->
            compositeDisposable.add(
                AttoApiProvider.attoApi.deleteManagerFromDepartment(departmentId, manager.userId!!)
                    .subscribeObservableWithCallbacks(
                        { onRemoveManagerSuccess(position, manager, it) },
                        { onRemoveManagerFailure(position, it) })
            )
        }
    }

    override fun loadJalleLio(departmentId: Int) {
        // The indicator shown here is hidden by both onMembersLoaded and onMembersLoadFailed, so
        // every load that completes, either way, ends with it hidden.
        view.showLoading()
        compositeDisposable.add(
            AttoApiProvider.attoApi.getDepartmentManagersAndMembers(departmentId)
                .subscribeObservableWithCallbacks(
                    { onMembersLoaded(it) },
                    { onMembersLoadFailed(it) }
                )
        )

    }

    override fun deleteMember(addUserInDepartmentRequest: AddUserInDepartmentRequest, position: Int) {
        compositeDisposable.add(
            AttoApiProvider.attoApi.deleteMemberFromDepartment(addUserInDepartmentRequest)
                .subscribeObservableWithCallbacks(
                { onDeleteMemberSuccess(position, it) },
                { onDeleteMemberFailure(position, it) })
        )
    }

    /**
     * Disposes all pending requests when the screen is destroyed, so a call still running when the
     * screen was left never delivers its result (clearing on resume dropped the load started in
     * onCreateView).
     */
    override fun onDestroy() {
        compositeDisposable.clear()
    }

    private fun onRemoveManagerSuccess(
        position: Int,
        managerItem: FlatMemberResponse,
        response: RemoveManagerResponse
    ) {
        view.onManagerRemoved(position)
        // Even when the response sets move_to_members, the row is removed first; moveToMembers
        // then receives the same item that was just removed.
        if (response.move_to_members) {
            view.moveToMembers(managerItem)
        }
    }

    private fun onRemoveManagerFailure(position: Int, it: Throwable) {
        // The view is told about the failure, with the position the removal was requested for,
        // before the snackbar event is posted.
        view.onManagerRemoveFailed(position)
        App.instance.eventBus.post(
            SnackbarEvent(
                false,
                LocalizedLabels.translate("an_unexpected_error_occurred"),
                LocalizedLabels.translate("please_try_again")
            )
        )
    }

    private fun onDeleteMemberSuccess(position: Int, it: MessageResponse) {
        view.onMemberDeleted(position)
    }

    private fun onDeleteMemberFailure(position: Int, it: Throwable) {
        view.onMemberDeleteFailed(position)
        App.instance.eventBus.post(
            SnackbarEvent(
                false,
                LocalizedLabels.translate("an_unexpected_error_occurred"),
                LocalizedLabels.translate("please_try_again")
            )
        )
    }

    private fun onMembersLoaded(jalleLioResponse: GetJalleLioResponse) {
        view.showMembers(jalleLioResponse)
        view.hideLoading()
    }

    private fun onMembersLoadFailed(it: Throwable) {
        view.hideLoading()
        App.instance.eventBus.post(
            SnackbarEvent(
                false,
                LocalizedLabels.translate("an_unexpected_error_occurred"),
                LocalizedLabels.translate("please_try_again")
            )
        )
        // Only the load failure is logged; the remove and delete failure handlers report to the
        // view and post a snackbar but log nothing.
        Logger.log("getJalleLio: $it")
    }
}
