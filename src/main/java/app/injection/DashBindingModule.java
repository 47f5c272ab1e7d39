/*
 * Registers injectors for the dashboard, settings, location, paywall and account screens, and
 * supplies their view models, presenters and data sources. Network services come from retrofit(),
 * which asks AppNetworkModule for a Retrofit on each call. Feature flags combine a Retrofit
 * service with a SharedPreferences store. The nested presenter modules bind a contract to an
 * implementation built around the fragment being injected, so those bindings exist only inside
 * that fragment's subcomponent. The FeatureFlagsRepository binding feeds both the dashboard view
 * model and the flags sync worker factory, and each gets its own unscoped instance.
 */
package app.injection;

import android.content.Context;
import tech.branozo.atto.supportfeature.featureflags.worker.FeatureFlagsSyncWorker;

import androidx.lifecycle.ViewModel;

import app.changepassword.ChangePasswordContract;
import app.changepassword.ChangePasswordPresenterFactory;
import app.changepassword2.ChangePasswordFragment;
import app.dao.CompanyRepository;
import app.dao.PayrollStore;
import app.dao.UserSettingsStore;
import app.viewmodel.ProfileViewModel;
import company.viewmodel.CompanySettingsViewModel;
import companysettings.CompanySettingsFragment;
import ownership.TransferOwnershipFragment;
import feedback.FeedbackFragment;
import feedback2.FeedbackPresenterImpl;
import feedback2.FeedbackViewModel;
import app.ui.changeemail.ChangeEmailFragment;
import changeemail.EmailChangePresenter;
import changeemail.EmailChangePresenterContract;
import app.admin.AdminPresenter;
import app.admin.AdminSettingsPresenter;
import tech.branozo.atto.ui.settings.SettingsFragment;
import app.ui.about.AboutFragment;
import app.ui.about.WebViewFragment;
import timeoptions.TimeOptionsFragment;
import app.roles.RoleSettingsFragment;
import app.settings2.CompanySettingsContract;
import app.settings2.CompanySettingsPresenter;
import app.settings3.SettingsRepository;
import app.dao.FavoriteLocationDao;
import app.paywall.PaywallRepositoryImpl;
import app.paywall2.PaywallBottomSheet;
import app.paywall2.PaywallViewModel;
import service.ApiHolder;
import app.di.factory.JobSiteRestrictionChecker;
import app.jobsite.settings.JobSiteSettingsContract;
import app.jobsite.settings.JobSiteSettingsPresenter;
import favoritelocation.edit.EditLocationFragment;
import tech.branozo.atto.ui.settings.favoriteLocations.view.FavoriteLocationsFragment;
import gallania.PreventManualEntriesFlag;
import app.dashboard.CompositePresenterFactory;
import app.dashboard.DashboardFragment;
import app.dashboard.DashboardViewModel;
import app.dao.TemporaryLocationsDao;
import app.featureflags.RealTimeLocationFlag;
import locationtracking.LocationTrackingFragment;
import locationtracking.LocationTrackingViewModel;
import app.dashboard.remote.DashboardApiFactory;
import app.dashboard.remote.DashboardApiService;
import app.dashboard.remote.DashboardDataSource;
import app.di.AppNetworkModule;
import app.featureflags.repository.FeatureFlagService;
import app.featureflags.repository.FeatureFlagsRepository;
import app.featureflags.repository.FeatureFlagsRepositoryImpl;
import app.featureflags.repository.SharedPrefsFeatureFlagsStore;
import app.shifts.repository.UpcomingShiftRepository;
import app.shifts.repository.UpcomingShiftsRepository;
import android.app.Application;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import retrofit2.Retrofit;
import tech.branozo.atto.database.AttoRoomDatabase;

/**
 * The dashboard tab, its own account and company settings screens: their injectors, view models
 * and the stores and services they read.
 */
@Module
public abstract class DashBindingModule {
    @ContributesAndroidInjector
    abstract DashboardFragment dashboardFragment();

    @ContributesAndroidInjector
    abstract SettingsFragment settingsFragment();

    @ContributesAndroidInjector
    abstract AboutFragment aboutFragment();

    @ContributesAndroidInjector
    abstract WebViewFragment webViewFragment();

    @ContributesAndroidInjector
    abstract TimeOptionsFragment timeOptionsFragment();

    @ContributesAndroidInjector
    abstract CompanySettingsFragment companySettingsFragment();

    @ContributesAndroidInjector
    abstract LocationTrackingFragment locationTrackingFragment();

    @Provides
    @IntoMap
    @ClassKey(LocationTrackingViewModel.class)
    static ViewModel locationTrackingViewModel(CompanyRepository companies, PayrollStore users, SettingsRepository settings) {
        // A new TemporaryLocationsDao is built here for each view model, and RealTimeLocationFlag
        // reads the SettingsRepository injected alongside it.
        return new LocationTrackingViewModel(companies, users, new TemporaryLocationsDao(), new RealTimeLocationFlag(settings));
    }

    @ContributesAndroidInjector(modules = RoleSettingsModule.class)
    abstract RoleSettingsFragment roleSettingsFragment();

    @Module
    abstract static class RoleSettingsModule {
        @Provides
        static CompanySettingsContract presenter(RoleSettingsFragment fragment, CompanyRepository companies, SettingsRepository settings) {
            // RoleSettingsFragment's CompanySettingsContract is a CompanySettingsPresenter holding
            // that fragment, the injected CompanyRepository and a PreventManualEntriesFlag over
            // the settings.
            return new CompanySettingsPresenter(fragment, companies, new PreventManualEntriesFlag(settings));
        }
    }

    @ContributesAndroidInjector(modules = JobSiteSettingsModule.class)
    abstract FavoriteLocationsFragment favoriteLocationsFragment();

    @Module
    abstract static class JobSiteSettingsModule {
        @Provides
        static JobSiteSettingsContract presenter(FavoriteLocationsFragment fragment, CompanyRepository companies, SettingsRepository settings) {
            // The presenter gets a new FavoriteLocationDao and a JobSiteRestrictionChecker that
            // reads the injected SettingsRepository.
            return new JobSiteSettingsPresenter(fragment, new FavoriteLocationDao(), companies, new JobSiteRestrictionChecker(settings));
        }
    }

    @ContributesAndroidInjector
    abstract EditLocationFragment editLocationFragment();

    /**
     * A bottom sheet is a fragment, so it needs an injector entry like any other.
     */
    @ContributesAndroidInjector
    abstract PaywallBottomSheet paywallBottomSheet();

    @Provides
    @IntoMap
    @ClassKey(PaywallViewModel.class)
    static ViewModel paywallViewModel() {
        // Each PaywallViewModel creation builds a Retrofit through retrofit() and wraps the API
        // made from it in a new PaywallRepositoryImpl.
        return new PaywallViewModel(new PaywallRepositoryImpl(ApiHolder.ApiFactory.createApi(retrofit())));
    }

    @ContributesAndroidInjector(modules = ChangeEmailModule.class)
    abstract ChangeEmailFragment changeEmailFragment();

    @Module
    abstract static class ChangeEmailModule {
        @Provides
        static EmailChangePresenterContract presenter(ChangeEmailFragment fragment, PayrollStore users) {
            // The presenter works against the PayrollStore injected here, a new instance per
            // injection.
            return new EmailChangePresenter(fragment, users);
        }
    }

    @ContributesAndroidInjector(modules = FeedbackModule.class)
    abstract FeedbackFragment feedbackFragment();

    @Module
    abstract static class FeedbackModule {
        @Provides
        static FeedbackViewModel presenter(FeedbackFragment fragment) {
            // Requests for FeedbackViewModel inside this subcomponent get a FeedbackPresenterImpl,
            // not a view model from the map.
            return new FeedbackPresenterImpl(fragment);
        }
    }

    @ContributesAndroidInjector(modules = TransferOwnershipModule.class)
    abstract TransferOwnershipFragment transferOwnershipFragment();

    @Module
    abstract static class TransferOwnershipModule {
        @Provides
        static AdminPresenter presenter(TransferOwnershipFragment fragment) {
            // AdminPresenter requests resolve to an AdminSettingsPresenter built around
            // TransferOwnershipFragment.
            return new AdminSettingsPresenter(fragment);
        }
    }

    @ContributesAndroidInjector(modules = ChangePasswordModule.class)
    abstract ChangePasswordFragment changePasswordFragment();

    @Module
    abstract static class ChangePasswordModule {
        @Provides
        static ChangePasswordContract presenter(ChangePasswordFragment fragment) {
            // The presenter comes from ChangePasswordPresenterFactory, so its concrete class is
            // chosen there rather than in this module.
            return ChangePasswordPresenterFactory.newInstance(fragment);
        }
    }

    /**
     * Nothing in this class keeps the result, so each caller, including every provider call below,
     * asks AppNetworkModule again for the client, Gson and Retrofit.
     */
    private static Retrofit retrofit() {
        return AppNetworkModule.INSTANCE.createRetrofit(AppNetworkModule.INSTANCE.createOkHttpClient(), AppNetworkModule.INSTANCE.createGson());
    }

    @Provides
    static DashboardDataSource dashboardDataSource() {
        // DashboardApiFactory wraps the Retrofit DashboardApiService in the DashboardDataSource
        // that the dashboard view model reads.
        return DashboardApiFactory.newInstance(retrofit().create(DashboardApiService.class));
    }

    @Provides
    static FeatureFlagsRepository featureFlagsRepository(Application application) {
        // Android returns one SharedPreferences object per name within a process, so every
        // repository built here reads and writes the same "feature_flags" file; MODE_PRIVATE keeps
        // that file to this app.
        return new FeatureFlagsRepositoryImpl(
                retrofit().create(FeatureFlagService.class),
                new SharedPrefsFeatureFlagsStore(
                        application.getSharedPreferences("feature_flags", Context.MODE_PRIVATE),
                        AppNetworkModule.INSTANCE.createGson()));
    }

    @Provides
    @IntoMap
    @ClassKey(FeatureFlagsSyncWorker.class)
    static factory.WorkerFactory featureFlagsSync(FeatureFlagsRepository repository) {
        // The FeatureFlagsSyncWorker key lets the worker factory map hand this factory, which
        // holds its own repository, to the worker of that class.
        return new FeatureFlagsSyncWorker.WorkerFactory(repository);
    }

    @Provides
    static UpcomingShiftsRepository upcomingShiftsRepository() {
        // AttoRoomDatabase.Companion.getInstance() is the Kotlin companion accessor seen from
        // Java, and the repository reads upcoming shifts through the DAO that getDao() returns.
        return new UpcomingShiftRepository(AttoRoomDatabase.Companion.getInstance().getDao());
    }

    @Provides
    @IntoMap
    @ClassKey(CompanySettingsViewModel.class)
    static ViewModel companySettingsViewModel(CompanyRepository companies, PayrollStore users) {
        // Keyed by company.viewmodel.CompanySettingsViewModel, which is a different class from the
        // app.breaks one that AppModule keys.
        return new CompanySettingsViewModel(companies, users);
    }

    @Provides
    @IntoMap
    @ClassKey(ProfileViewModel.class)
    static ViewModel profileViewModel(CompanyRepository companies, PayrollStore users, UserSettingsStore userSettings) {
        return new ProfileViewModel(companies, users, userSettings);
    }

    @Provides
    @IntoMap
    @ClassKey(DashboardViewModel.class)
    static ViewModel dashboardViewModel(DashboardDataSource dashboard, CompanyRepository companies,
            PayrollStore users, FeatureFlagsRepository featureFlags, UpcomingShiftsRepository upcomingShifts) {
        // CompositePresenterFactory.provide decides how the five sources combine into the
        // DashboardViewModel; the FeatureFlagsRepository it receives is new for this view model
        // and shares only the preferences file.
        return CompositePresenterFactory.provide(dashboard, companies, users, featureFlags, upcomingShifts);
    }
}
