/*
 * Adapter event: edit true means renamed, false means delete requested.
 */
package app.departments

import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

data class DepartmentsAdapterCallback(
	val department: CompanyDepartmentResponse,
	val edit: Boolean,
	val position: Int,
)
