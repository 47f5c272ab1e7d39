/*
 * Drives the team members screen. Each action shows progress and calls the API; its callback then
 * hides progress, updates the view and posts a SnackbarEvent on the app event bus. Deletes remove
 * the list row at the given position on success, and role changes reload the whole list on
 * success. Most subscriptions are kept in one CompositeDisposable that onDestroy clears, and the
 * company and user come from the repositories.
 */
package app.members.presenter

import app.config.LocalizedLabels
import app.di.AttoApiProvider
import events.SnackbarEvent
import app.extensions.subscribeObservableWithCallbacks
import app.manageteam.ManageTeamView
import app.repository.CompanyRepository
import app.repository.UserRepository
import io.reactivex.disposables.CompositeDisposable
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.inviteEmployees.DeleteInviteRequest
import tech.branozo.atto.network.manageTeam.GetAllMembersResponse
import tech.branozo.atto.network.request.DeleteMemberRequest
import tech.branozo.atto.network.request.AssignRoleForInviteRequest
import tech.branozo.atto.network.request.AssignRoleForMemberRequest
import app.extensions.enqueueWithCallbacks
import app.extensions.subscribeSingleWithCallbacks

class MembersPresenter(
    view: ManageTeamView,
    localCompanyRepository: CompanyRepository,
    localUserRepository: UserRepository
) : BasePresenter<ManageTeamView>(view), MembersContract {
    private val companyRepository: CompanyRepository
    private val userRepository: UserRepository

    /**
     * Holds the Rx subscriptions started here so onDestroy can dispose them together; clear()
     * leaves it usable if calls start again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Copies the constructor arguments into the private fields used by getCompany and getUser.
     */
    init {
        companyRepository = localCompanyRepository
        userRepository = localUserRepository
    }

    /**
     * Progress shown here is hidden by onMembersLoaded or onMembersLoadError, whichever the call
     * ends in.
     */
    override fun loadMembers() {
        view.showProgress()

        disposables.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.api.getAllMembers(),
                { members: List<GetAllMembersResponse> ->
                    this.onMembersLoaded(members)
                },
                { throwable: Throwable ->
                    this.onMembersLoadError(throwable)
                }
            ))
    }

    /**
     * item is the member id sent in the request, and position is the row to remove when the server
     * reports success. The success snackbar uses the response message's title and description.
     */
    override fun deleteMember(item: Int, position: Int) {
        view.showProgress()

        disposables.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.api.deleteMember(DeleteMemberRequest(item)),
                { response: MessageWithTitleResponse? ->
                    this.onMemberDeleteSuccess(
                        position,
                        response!!
                    )
                },
                { throwable: Throwable ->
                    this.onMemberDeleteError(throwable)
                }
            )
        )
    }

    /**
     * On failure the row at position is restored, unlike a failed member delete.
     */
    override fun deleteInvite(id: Int, position: Int) {
        view.showProgress()

        disposables.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.api.deleteInvite(DeleteInviteRequest(id)),
                { response: MessageResponse? ->
                    this.onInviteDeleteSuccess(
                        position,
                        response!!
                    )
                },
                { throwable: Throwable ->
                    this.onInviteDeleteError(
                        position,
                        throwable
                    )
                }
            )
        )
    }

    /**
     * The snackbar text is the response message turned to a string.
     */
    private fun onInviteDeleteSuccess(position: Int, data: MessageResponse) {
        view.hideProgress()
        App.instance.getEventBus().post(SnackbarEvent(true, data.message.toString()))
        view.removeItem(position)
    }

    private fun onInviteDeleteError(position: Int, throwable: Throwable) {
        view.hideProgress()
        view.restoreItem(position)
        App.instance.getEventBus().post(
            SnackbarEvent(
                false,
                LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                LocalizedLabels.instance.translate("please_try_again")
            )
        )
    }

    private fun onMemberDeleteSuccess(position: Int, data: MessageWithTitleResponse) {
        view.hideProgress()
        App.instance.getEventBus()
            .post(SnackbarEvent(true, data.message.title, data.message.description))
        view.removeItem(position)
    }

    /**
     * Only hides progress and shows the generic retry message; the list is left as it is.
     */
    private fun onMemberDeleteError(throwable: Throwable) {
        view.hideProgress()
        App.instance.getEventBus().post(
            SnackbarEvent(
                false,
                LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                LocalizedLabels.instance.translate("please_try_again")
            )
        )
    }

    /**
     * The list is handed to the view before the progress indicator goes away.
     */
    private fun onMembersLoaded(members: List<GetAllMembersResponse>) {
        view.showMembers(members)
        view.hideProgress()
    }

    /**
     * Also serves as the failure path for both role changes, so they show the same generic error.
     */
    private fun onMembersLoadError(throwable: Throwable) {
        view.hideProgress()
        App.instance.getEventBus().post(
            SnackbarEvent(
                false,
                LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                LocalizedLabels.instance.translate("please_try_again")
            )
        )
    }

    /** The screen reloads the list under this name. */
    fun refresh() = loadMembers()

    /** A role picked in the list for a member: sent to the server, then the list is reloaded. */
    fun updateMemberRole(userId: Int, roleId: Int) {
        view.showProgress()
        // This call goes through enqueueWithCallbacks and is not added to disposables. On success
        // loadMembers shows progress again and refreshes the list.
        enqueueWithCallbacks(
            AttoApiProvider.api.assignRoleForMember(AssignRoleForMemberRequest(userId, roleId)),
            { _: MessageResponse -> loadMembers() },
            { throwable: Throwable -> this.onMembersLoadError(throwable) }
        )
    }

    /** A role picked in the list for an invite: sent to the server, then the list is reloaded. */
    fun updateInviteRole(inviteId: Int, roleId: Int) {
        view.showProgress()
        // Same flow as updateMemberRole, but as a Single subscription tracked in disposables.
        disposables.add(
            subscribeSingleWithCallbacks(
                AttoApiProvider.api.invitedMembersAssignRole(AssignRoleForInviteRequest(inviteId, roleId)),
                { _: MessageResponse -> loadMembers() },
                { throwable: Throwable -> this.onMembersLoadError(throwable) }
            )
        )
    }

    override fun getCompany(): Company? {
        return companyRepository.getCompany()
    }

    override fun getUser(): Users? {
        return userRepository.get()
    }

    override fun onResume() {
    }

    /**
     * Disposes every tracked subscription so their callbacks no longer reach the view.
     */
    override fun onDestroy() {
        disposables.clear()
    }
}
