/*
 * Stateless singleton callbacks. Each success callback logs the response message at debug level;
 * each error callback logs the throwable at error level. They return Unit and change nothing, so
 * they can be passed wherever a callback of that function type is expected.
 */
package tech.branozo.atto.workers

import tech.branozo.atto.network.MessageResponse
import timber.log.Timber

// The outcomes of the role and location tracking calls the workers start: logged, since the
// workers have already finished when they arrive.

object InviteRoleSuccessCallback : (MessageResponse) -> Unit {
    override fun invoke(response: MessageResponse) = Timber.d("Invite role assigned: %s", response.message)
}

/**
 * The throwable goes to Timber as the first argument, so its stack trace is logged with the
 * message.
 */
object InviteRoleErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Timber.e(error, "Invite role not assigned")
}

object MemberRoleSuccessCallback : (MessageResponse) -> Unit {
    override fun invoke(response: MessageResponse) = Timber.d("Member role assigned: %s", response.message)
}

object MemberRoleErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Timber.e(error, "Member role not assigned")
}

object LocationTrackingSuccessCallback : (MessageResponse) -> Unit {
    override fun invoke(response: MessageResponse) = Timber.d("Location tracking updated: %s", response.message)
}

object LocationTrackingErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Timber.e(error, "Location tracking not updated")
}
