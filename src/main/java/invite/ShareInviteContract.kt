/*
 * Declares the presenter calls of the invite screen, and two default methods that only forward to
 * abstract ones.
 */
package invite

import tech.branozo.atto.network.inviteEmployees.InviteItem

/** What the invite screen asks of its presenter. */
interface ShareInviteContract {
    fun inviteEmployees(employeesList: List<InviteItem>)
    fun deactivateShareInvite2()
    fun activateShareInvite()
    fun loadCompanyName()

    /**
     * Both defaults only forward, so overriding deactivateShareInvite2 or loadCompanyName also
     * changes what these two names do.
     */
    fun deactivateShareInvite() = deactivateShareInvite2()
    fun requestInviteLinkShare() = loadCompanyName()
}
