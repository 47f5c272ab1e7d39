/*
 * Declares what a department screen asks its presenter to do: load a department by id, and remove
 * a manager or delete a member. Each removal carries the row's list position, so the view can
 * update that row once the result comes back. The handle defaults only forward to removeManager
 * and deleteMember.
 */
package departments.presenter

import mvp.base.PresenterLifecycle
import tech.branozo.atto.network.FlatMemberResponse
import tech.branozo.atto.network.request.AddUserInDepartmentRequest

/** A department's screen's presenter: its managers and members, and taking them out. */
interface JalleLioContract : PresenterLifecycle {
    fun loadJalleLio(departmentId: Int)

    fun removeManager(departmentId: Int, managerItem: FlatMemberResponse?, position: Int)

    fun deleteMember(addUserInDepartmentRequest: AddUserInDepartmentRequest, position: Int)

    // The screen asks under these names.
    fun handleMemberAction(addUserInDepartmentRequest: AddUserInDepartmentRequest, position: Int) =
        deleteMember(addUserInDepartmentRequest, position)

    fun handleManagerAction(departmentId: Int, managerItem: FlatMemberResponse?, position: Int) =
        removeManager(departmentId, managerItem, position)
}
