/*
 * The team list presenter's operations: load members, delete a member or an invite at a list
 * position, and read the current company and user.
 */
package app.members.presenter

import mvp.base.PresenterLifecycle
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.Users

/** What the team list screen asks of its presenter. */
interface MembersContract : PresenterLifecycle {
    fun loadMembers()
    fun deleteMember(item: Int, position: Int)
    fun deleteInvite(id: Int, position: Int)
    fun getCompany(): Company?
    fun getUser(): Users?
}
