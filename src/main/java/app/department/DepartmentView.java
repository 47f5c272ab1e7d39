/*
 * Declares what a department screen offers its presenter: actions to create, rename and delete
 * departments driven by name-update requests, plus accessors for the current name, the department
 * list and company settings that can be stored and read back.
 */
package app.department;

import java.util.List;

import mvp.base.PresenterLifecycle;

import tech.branozo.atto.database.models.CompanySettingsTable;
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse;
import tech.branozo.atto.network.request.UpdateNameRequest;

public interface DepartmentView extends PresenterLifecycle {

    /**
     * Deletes one department; position is the row the view updates once the server answers.
     */
    void deleteDepartment(CompanyDepartmentResponse department, int position);

    void createCompanyDepartment(UpdateNameRequest nameUpdate);

    void updateDepartment(CompanyDepartmentResponse department, UpdateNameRequest nameUpdate);

    String getDepartmentName();

    boolean hasDepartments();

    /**
     * Raw List, so callers get no element type checking and must cast each item.
     */
    List getDepartments();

    void setCompanySettings(CompanySettingsTable settings);

    CompanySettingsTable getCompanySettings();
}
