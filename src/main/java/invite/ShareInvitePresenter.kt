/*
 * Drives the share-invite screen: it sends employee invites, turns a shareable invite link on or
 * off, and fetches the company name so the link can be shared. Each network call goes through
 * subscribeSingleWithCallbacks. Its result goes to a private handler, which updates FeatureFlags,
 * the view and a snackbar posted on the app event bus. The activate and deactivate calls first
 * clear compositeDisposable, which disposes any call still pending there. The company name is read
 * in a coroutine on Dispatchers.IO and passed to the view on the main thread.
 */
package invite

import io.reactivex.disposables.CompositeDisposable
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.di.AttoApiProvider
import app.extensions.subscribeSingleWithCallbacks
import com.google.gson.Gson
import events.SnackbarEvent
import invite2.ShareInviteView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvp.base.BasePresenter
import app.repository.CompanyRepository
import retrofit2.HttpException
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesErrorResponse
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesRequest
import tech.branozo.atto.network.inviteEmployees.InviteItem
import tech.branozo.atto.network.shareInvite.ActivateShareInviteResponse

class ShareInvitePresenter(
  view: ShareInviteView,
  private val companyRepository: CompanyRepository,
  private val gson: Gson
) : BasePresenter<ShareInviteView>(view), ShareInviteContract, CoroutineScope {

  private val job = Job()
  /**
   * Every coroutine started with launch in this presenter runs on Dispatchers.IO as a child of
   * job.
   */
  override val coroutineContext = job + Dispatchers.IO

  private val compositeDisposable = CompositeDisposable()

  /**
   * The URL is saved in FeatureFlags as well as shown, so the stored value and the view stay the
   * same.
   */
  private fun handleActivateShareInviteSuccess(data: ActivateShareInviteResponse) {
    FeatureFlags.setShareInviteUrl(data.url)
    view.updateShareLink(data.url)
    view.hideLoading()
  }

  private fun showActivateShareInviteError(error: Throwable) {
    view.hideLoading()
    App.instance.eventBus.post(
        SnackbarEvent(
            success = false,
            title = LocalizedLabels.translate("an_unexpected_error_occurred"),
            description = LocalizedLabels.translate("please_try_again")
        )
    )
  }

  /**
   * Passing null clears both the stored URL and the link shown, and the server's own message
   * becomes the success snackbar.
   */
  private fun handleDeactivateShareInviteSuccess(data: MessageResponse) {
    FeatureFlags.setShareInviteUrl(null)
    view.updateShareLink(null)
    App.instance.eventBus.post(SnackbarEvent(success = true, title = data.message))
    view.hideLoading()
  }

  private fun showDeactivateShareInviteError(error: Throwable) {
    view.hideLoading()
    App.instance.eventBus.post(
        SnackbarEvent(
            success = false,
            title = LocalizedLabels.translate("an_unexpected_error_occurred"),
            description = LocalizedLabels.translate("please_try_again")
        )
    )
  }

  /**
   * The snackbar is posted before navigateBack, so the server's message is still shown after the
   * screen closes.
   */
  private fun handleInviteEmployeesSuccess(data: MessageResponse) {
    App.instance.eventBus.post(SnackbarEvent(success = true, title = data.message))
    view.hideLoading()
    view.navigateBack()
  }

  private fun handleInviteEmployeesError(error: Throwable) {
    view.hideLoading()
    // Sending is enabled again for every failure, whatever the error type, before the error is
    // examined further.
    view.setSendEnabled(true)
    // Only an HttpException gets more handling, and other errors post no snackbar at all. For
    // example, an IOException only hides loading and enables sending again.
    if (error is HttpException) {
      val errorBody = error.response()?.errorBody()
      val code = error.code()
      // A 422 response with a body is read as an array of per-invite errors and passed to the
      // view, while an empty array shows nothing.
      if (errorBody != null && code == 422) {
        try {
          val errorResponse = gson.fromJson(
              errorBody.string(),
              Array<InviteEmployeesErrorResponse>::class.java
          )
          if (errorResponse.isNotEmpty()) {
            view.showInviteErrors(errorResponse)
          }
        } catch (e: Exception) {
          // An unreadable error body is ignored.
        }
      } else {
        // Reached for any other HTTP status, and also for a 422 that has no error body.
        App.instance.eventBus.post(SnackbarEvent(false, LocalizedLabels.translate("an_unexpected_error_occurred"), LocalizedLabels.translate("please_try_again")))
      }
    }
  }

  override fun inviteEmployees(employeesList: List<InviteItem>) {
    view.showLoading()
    val request = InviteEmployeesRequest(employeesList)

    // This call does not clear the composite, so a later activate or deactivate call will dispose
    // this request if it is still pending.
    compositeDisposable.add(
        subscribeSingleWithCallbacks(
            AttoApiProvider.attoApi.inviteMembers(request),
            this::handleInviteEmployeesSuccess,
            this::handleInviteEmployeesError
        )
    )
  }

  override fun deactivateShareInvite2() {
    // Clearing first disposes an earlier activate or deactivate call that is still in flight, so
    // only the latest toggle updates the view.
    compositeDisposable.clear()
    compositeDisposable.add(
        subscribeSingleWithCallbacks(
            AttoApiProvider.attoApi.deactivateShareInvite(),
            this::handleDeactivateShareInviteSuccess,
            this::showDeactivateShareInviteError
        )
    )
  }

  override fun activateShareInvite() {
    compositeDisposable.clear()
    compositeDisposable.add(
        subscribeSingleWithCallbacks(
            AttoApiProvider.attoApi.activateShareInvite(),
            this::handleActivateShareInviteSuccess,
            this::showActivateShareInviteError
        )
    )
  }

  override fun onResume() {
  }

  override fun loadCompanyName() {
    launch {
      // This runs on the IO dispatcher, because the coroutine was started from this presenter's
      // scope.
      val company = companyRepository.getCompany()
      val name = company?.name

      withContext(Dispatchers.Main) {
        // A missing company or name shares nothing.
        name?.let { view.shareInviteLink(name) }
      }
    }
  }
}
