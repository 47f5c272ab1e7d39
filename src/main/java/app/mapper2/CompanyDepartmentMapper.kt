/*
 * Converts department responses into list items, one per response and in the same order.
 */
package app.mapper2

import app.company.ReportsDepartmentsListItemViewEntity
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

object CompanyDepartmentMapper {
    fun mapToDepartments(response: List<CompanyDepartmentResponse>): List<ReportsDepartmentsListItemViewEntity> {
        // A missing id becomes 0 and a missing name becomes empty, and every item starts
        // unchecked.
        return response.map { department -> ReportsDepartmentsListItemViewEntity(
              id = department.id ?: 0,
                name = department.name ?: "",
                checked = false,
        )}
    }
}
