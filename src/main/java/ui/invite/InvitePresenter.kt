/*
 * Sends delete, resend and role-assignment requests for one invite through the shared API client
 * and turns each response into calls on the MemberRoleView. Each request is subscribed with a
 * success and a failure callback that hide progress and then either report the server message or
 * log the error. Every subscription goes into one container, which onDestroy empties.
 */
package ui.invite

import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import app.extensions.subscribeSingleWithCallbacks
import app.team.member2.MemberRoleView
import events.SnackbarEvent
import mvp.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.inviteEmployees.DeleteInviteRequest
import tech.branozo.atto.network.request.AssignRoleForInviteRequest
import tech.branozo.atto.network.request.ResendInviteRequest

/**
 * Runs invite actions against the API and reports each outcome back to the MemberRoleView. Every
 * subscription is kept in disposables so it can be dropped together with the others.
 */
class InvitePresenter(view: MemberRoleView) :
   BasePresenter<MemberRoleView>(view), InviteActions {

   private val disposables = CompositeDisposable()

   /**
    * Progress is shown before the request starts. On success the server message is posted as a
    * snackbar event and the view goes back; on failure the view stays open and its remove button
    * is enabled again.
    */
   override fun deleteInvite(inviteId: Int) {
      view.showProgress()

      disposables.add(AttoApiProvider.attoApi.deleteInvite(DeleteInviteRequest(inviteId))
         .subscribeObservableWithCallbacks(
            { it: MessageResponse ->
               view.hideProgress()
               App.instance.eventBus.post(SnackbarEvent(true, it.message))
               view.goBack()
            },
            { it: Throwable ->
               view.hideProgress()
               view.enableRemoveButton()
               Logger.error("deleteInvite: $it")
            }
         ))
   }

   /**
    * Unlike deleteInvite, both outcomes keep the view open and re-enable the resend button, and
    * only success posts the server message.
    */
   override fun resendInvite(inviteId: Int) {
      view.showProgress()

      disposables.add(AttoApiProvider.attoApi.resendInvite(ResendInviteRequest(inviteId))
         .subscribeObservableWithCallbacks(
            { it: MessageResponse ->
               view.hideProgress()
               App.instance.eventBus.post(SnackbarEvent(true, it.message))
               view.enableResendButton()
               view.hideProgress()
            },
            { it: Throwable ->
               view.hideProgress()
               view.enableResendButton()
               view.hideProgress()
               Logger.error("resendInvite: $it")
            }
         ))
   }

   override fun onResume() {
   }

   /**
    * clear disposes every subscription still held, so no callback reaches the view afterwards, and
    * it leaves the container able to accept new subscriptions.
    */
   override fun onDestroy() {
      disposables.clear()
   }

   /**
    * The outcome reaches the view only as onSaveResult(true) on success or onSaveResult(false) on
    * failure.
    */
   override fun assignRole(inviteId: Int, roleId: Int) {
      disposables.add(AttoApiProvider.attoApi.invitedMembersAssignRole(AssignRoleForInviteRequest(inviteId, roleId))
         .subscribeSingleWithCallbacks(
            { it: MessageResponse ->
               view.hideProgress()
               view.onSaveResult(true)
            },
            { it: Throwable ->
               view.hideProgress()
               view.onSaveResult(false)
               Logger.error("assignRoleForInvite: $it")
            }
         ))

   }
}
