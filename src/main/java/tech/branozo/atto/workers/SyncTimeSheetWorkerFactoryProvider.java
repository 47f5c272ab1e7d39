/*
 * Builds SyncTimeSheetWorker factories from two E5.a_2 providers. Each get() reads both, casts the
 * values and passes them to newInstance, returning a new factory per call.
 */
package tech.branozo.atto.workers;

import app.dao.CompanyRepository;
import app.usecase.GetMileageTrackerSettingsEntityUseCase;

public final class SyncTimeSheetWorkerFactoryProvider implements O4.d_2 {
    private final E5.a_2 userProvider;

    private final E5.a_2 settingsProvider;

    /**
     * Only stores the providers; nothing is read from them until get() runs.
     */
    public SyncTimeSheetWorkerFactoryProvider(E5.a_2 userProvider, E5.a_2 settingsProvider) {
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SyncTimeSheetWorkerFactoryProvider create(E5.a_2 userProvider, E5.a_2 settingsProvider) {
        return new SyncTimeSheetWorkerFactoryProvider(userProvider, settingsProvider);
    }

    public static SyncTimeSheetWorker.SyncTimeSheetWorkerFactory newInstance(GetMileageTrackerSettingsEntityUseCase mileageTrackerSettingsUseCase, CompanyRepository companyRepository) {
        return new SyncTimeSheetWorker.SyncTimeSheetWorkerFactory(mileageTrackerSettingsUseCase, companyRepository);
    }

    @Override
    public SyncTimeSheetWorker.SyncTimeSheetWorkerFactory get() {
        // userProvider must yield the GetMileageTrackerSettingsEntityUseCase and settingsProvider
        // the CompanyRepository; swapping them at construction makes this cast throw
        // ClassCastException.
        return newInstance((GetMileageTrackerSettingsEntityUseCase)userProvider.get(), (CompanyRepository)settingsProvider.get());
    }
}
