/*
 * Dagger factory that assembles a MileageTrackerSettingsRepository from three providers. It
 * resolves them afresh on each get call and passes them to the constructor through newInstance.
 */
package app.mileage.settings;

import app.dao.CompanyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MileageTrackerRepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider dataSourceProvider;
    private final Provider repositoryProvider;


    public MileageTrackerRepositoryFactory(
            Provider apiProvider,
            Provider dataSourceProvider,
            Provider repositoryProvider) {
        this.apiProvider = apiProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Takes the providers in the constructor's order: the api, then the company repository
     * provider, then the local data source provider.
     */
    public static MileageTrackerRepositoryFactory create(Provider api, Provider dataSource,
                                                         Provider repository) {
        return new MileageTrackerRepositoryFactory(api, dataSource, repository);
    }

    public static MileageTrackerSettingsRepository newInstance(MileageTrackerApi api,
                                                               CompanyRepository companyRepository,
                                                               MileageTrackerSettingsDataSource localDataSource) {
        return new MileageTrackerSettingsRepository(api, companyRepository, localDataSource);
    }

    @Override
    public MileageTrackerSettingsRepository get() {
        // Arguments are matched by cast, not by field name. dataSourceProvider must supply the
        // CompanyRepository and repositoryProvider the MileageTrackerSettingsDataSource, in that
        // order, or the casts throw ClassCastException.
        return newInstance((MileageTrackerApi) apiProvider.get(),
                (CompanyRepository) dataSourceProvider.get(),
                (MileageTrackerSettingsDataSource) repositoryProvider.get());
    }
}
