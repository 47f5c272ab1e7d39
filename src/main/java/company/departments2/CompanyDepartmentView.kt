/*
 * Callbacks the department list gets when work ends: a new department to add, a deletion done or
 * failed at a list position, and refreshed settings.
 */
package company.departments2

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

/** The department-list screen as app.department.CompanyDepartmentPresenter drives it. */
interface CompanyDepartmentView : BackHandlingFragment {
    fun onDepartmentCreated(department: CompanyDepartmentResponse)

    fun onDepartmentDeleted(position: Int)

    fun onDepartmentDeleteFailed(position: Int)

    fun onCompanySettingsUpdated()
}
