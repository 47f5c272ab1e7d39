/*
 * Declares the company-job operations a presenter lifecycle object must offer: reading the company
 * id and job list, creating or renaming jobs, replacing a job at a list position, and reading or
 * writing company settings.
 */
package app.companyjob;

import java.util.List;

import mvp.base.PresenterLifecycle;

import tech.branozo.atto.database.models.CompanySettingsTable;
import tech.branozo.atto.network.dbModels.CompanyJobResponse;
import tech.branozo.atto.network.request.UpdateNameRequest;

public interface CompanyJobsRepository extends PresenterLifecycle {
  boolean hasCompanyJob();
  String getCompanyId();
  /**
   * Returns a raw List, so callers must cast the elements themselves.
   */
  List getCompanyJobs();
  void updateCompanyJob(CompanyJobResponse job, UpdateNameRequest jobNameUpdateRequest);
  void createCompanyJob(UpdateNameRequest jobNameUpdateRequest);
  void updateCompanySettings(CompanySettingsTable settings);
  CompanySettingsTable getCompanySettings();
  void updateCompanyJobAt(CompanyJobResponse newJob, int index);
}
