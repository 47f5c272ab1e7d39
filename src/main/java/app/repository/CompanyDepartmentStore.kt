/*
 * Declares the department store, with two delegating names that callers use for insert and getAll.
 */
package app.repository

import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

/** Local store of the company's departments (app.dao.CompanyDepartmentDao). */
interface CompanyDepartmentStore {
    /**
     * Stores one department, which save also reaches.
     */
    fun insert(companyDepartmentResponse: CompanyDepartmentResponse)
    /**
     * Returns every stored department, which getDepartments also reaches.
     */
    fun getAll(): List<CompanyDepartmentResponse>
    /**
     * Removes the given department.
     */
    fun delete(item: CompanyDepartmentResponse)
    /**
     * Overwrites the given department.
     */
    fun update(item: CompanyDepartmentResponse)

    // The department-list presenter saves a created department under this name.
    fun save(item: CompanyDepartmentResponse) = insert(item)

    // The team activity map reads the departments under this name.
    fun getDepartments(): List<CompanyDepartmentResponse> = getAll()
}
