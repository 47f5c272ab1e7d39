/*
 * Declares, on top of PresenterLifecycle, the presenter calls for loading a department's members
 * grouped and for sending an add-members request.
 */
package members.presenter

import mvp.base.PresenterLifecycle
import tech.branozo.atto.network.request.AddMembersInDepartmentRequest

/** The add-members screen's presenter: the company's members by department, and adding them. */
interface JalleLioContract : PresenterLifecycle {
    fun getGroupedMembers(departmentId: Int)

    fun addMembersInDepartment(addMembersInDepartmentRequest: AddMembersInDepartmentRequest)
}
