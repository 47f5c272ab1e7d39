/*
 * Static setters that store four repositories in a SyncTimeSheetIntentService: time sheets,
 * temporary locations, job sites and companies. Each call overwrites one field and performs no
 * null check.
 */
package app.injection.service;

import tech.branozo.atto.ui.timeclock.oldimpl.services.SyncTimeSheetIntentService;

import app.repository.CompanyRepository;
import app.repository.JobSitesRepository;
import app.repository.LocalTemporaryLocationRepository;
import app.repository.TimeSheetRepository;

public abstract class SyncTimeSheetServiceInjector
    implements L4.b_2 {

  public static void injectTimeSheetRepository(SyncTimeSheetIntentService instance, TimeSheetRepository timeSheetRepository) { instance.timeSheetRepository = timeSheetRepository;

  }

  public static void injectMovementRepository(SyncTimeSheetIntentService instance, LocalTemporaryLocationRepository localTemporaryLocationRepository) { instance.localTemporaryLocationRepository = localTemporaryLocationRepository;

  }

  /**
   * Despite its name, this fills localJobSitesRepository.
   */
  public static void injectSyncRepository(SyncTimeSheetIntentService instance, JobSitesRepository jobSitesRepository) { instance.localJobSitesRepository = jobSitesRepository;

  }

  /**
   * Fills localCompanyRepository, not a generic repository field.
   */
  public static void injectRepository(SyncTimeSheetIntentService instance, CompanyRepository companyRepository) { instance.localCompanyRepository = companyRepository;

  }
}
