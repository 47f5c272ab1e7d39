/*
 * Declares what the department picker needs from its presenter: the departments to list and a
 * request that puts a user in one.
 */
package company.departments

import mvp.base.PresenterLifecycle
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.request.AddUserInDepartmentRequest

/** The department picker's presenter: the company's departments and putting a member in one. */
interface DepartmentPresenter : PresenterLifecycle {
    val departments: List<CompanyDepartmentResponse>

    fun addUserToDepartment(addUserInDepartmentRequest: AddUserInDepartmentRequest)
}
