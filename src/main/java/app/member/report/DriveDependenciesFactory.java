/*
 * Builds a MemberReportsViewModel from three injected providers. get() takes a
 * MemberReportsRepository, a CompanyRepository and a PayrollStore from the first, second and third
 * providers, casts each one, and passes them in that order to newInstance, which calls the view
 * model's constructor. Nothing is cached, so each get() call re-reads all three providers and
 * creates a new view model.
 */
package app.member.report;

import inject.InstanceProvider;

import app.dao.CompanyRepository;
import app.dao.PayrollStore;
import app.di.providers.MapProvider;
import app.reports.remote.MemberReportsRepository;

public final class DriveDependenciesFactory implements MapProvider {

    private final InstanceProvider firstProvider;

    private final InstanceProvider secondProvider;

    private final InstanceProvider thirdProvider;

    public DriveDependenciesFactory(InstanceProvider firstProvider,
                                    InstanceProvider secondProvider,
                                    InstanceProvider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static DriveDependenciesFactory create(InstanceProvider firstProvider,
                                                  InstanceProvider secondProvider,
                                                  InstanceProvider thirdProvider) {
        return new DriveDependenciesFactory(
                firstProvider,
                secondProvider,
                thirdProvider
        );
    }

    /**
     * Callers that already hold the three dependencies can build the view model directly, with no
     * factory instance or providers.
     */
    public static MemberReportsViewModel newInstance(MemberReportsRepository memberReportsRepository,
                                                     CompanyRepository companyRepository,
                                                     PayrollStore payrollStore) {
        return new MemberReportsViewModel(
                memberReportsRepository,
                companyRepository,
                payrollStore
        );
    }

    @Override
    public MemberReportsViewModel get() {
        // The casts are not checked at compile time, so a provider that supplies the wrong type
        // fails here with ClassCastException.
        return newInstance(
                (MemberReportsRepository) firstProvider.get(),
                (CompanyRepository) secondProvider.get(),
                (PayrollStore) thirdProvider.get()
        );
    }
}
