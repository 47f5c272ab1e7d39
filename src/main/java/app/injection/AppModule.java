/*
 * Declares the two maps that other modules fill and turns the view model map into the
 * ViewModelProvider factory. It also supplies the stores, repositories and view models of the
 * auth, setup and company personalization screens. Every @Provides here is unscoped, so each
 * injection of CompanyRepository, PayrollStore and the others gets a new instance, and each view
 * model is built with its own set.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.common.resource.AppViewModelFactory;
import app.breaks.CompanySettingsViewModel;
import app.breaks.MibeTraViewModel;
import app.dao.CompanyRepository;
import app.dao.JobRepository;
import app.dao.MibeTraDao;
import app.dao.RallaVelDao;
import app.dao.PayrollStore;
import app.dao.TimeSheetStore;
import app.dao.UserSettingsStore;
import app.repository.TimeSheetRepository;
import app.repository.UserSettingsRepository;
import app.settings.SettingsViewModel;
import app.settings.timetracking.BreaksAdvancedSetting;
import app.settings.timetracking.BreaksCustomSetting;
import app.settings3.RemoteConfigValueSource;
import app.settings3.SettingsRepository;
import app.settings3.SubscribePlanRepository;
import app.setup.SetupViewModel;
import app.timeoff.RallaVelViewModel;
import auth.AuthViewModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.Multibinds;
import gallania.AutomatedEmailReportFlag;
import gallania.RoundingFlag;
import overtime.AdvancedOvertimeFlag;
import overtime.PublicHolidaysFlag;
import roadmap.RoadMapViewModel;
import tech.branozo.atto.remoteConfig.data.RemoteConfigDataSourceImpl;
import tech.branozo.atto.ui.accountSetup.personalization.jobcode.CompanyJobViewModel;
import tech.branozo.atto.ui.accountSetup.personalization.jobsite.PersonalizationJobSiteViewModel;

/**
 * View models by class for AppViewModelFactory, the stores they read, and the worker factories
 * by worker class for AppWorkerFactory.
 */
@Module
public abstract class AppModule {
    @Multibinds
    abstract Map<Class<?>, factory.WorkerFactory> workerFactories();

    @Multibinds
    abstract Map<Class<?>, ViewModel> viewModels();

    @Provides
    static ViewModelProvider.Factory viewModelFactory(Map<Class<?>, Provider<ViewModel>> creators) {
        return new AppViewModelFactory(new HashMap<>(creators));
    }

    @Provides
    static AppViewModelFactory viewModelFactory2(ViewModelProvider.Factory factory) {
        // The cast holds because viewModelFactory always returns an AppViewModelFactory; a
        // different return type there would make this throw ClassCastException at injection.
        return (AppViewModelFactory) factory;
    }

    @Provides
    static CompanyRepository companyRepository() {
        return new CompanyRepository();
    }

    @Provides
    static UserSettingsStore userSettingsStore() {
        return new UserSettingsStore();
    }

    @Provides
    static UserSettingsRepository userSettingsRepository(UserSettingsStore store) {
        // Requests for the interface get a new UserSettingsStore, not one shared with the classes
        // that inject the store directly.
        return store;
    }

    @Provides
    static PayrollStore payrollStore() {
        return new PayrollStore();
    }

    @Provides
    static TimeSheetRepository timeSheetRepository(TimeSheetStore store) {
        return store;
    }

    @Provides
    @IntoMap
    @ClassKey(AuthViewModel.class)
    static ViewModel authViewModel(CompanyRepository companies, UserSettingsStore userSettings, PayrollStore users) {
        return new AuthViewModel(companies, userSettings, users);
    }

    @Provides
    static JobRepository jobRepository() {
        return new JobRepository();
    }

    @Provides
    static RallaVelDao rallaVelDao() {
        return new RallaVelDao();
    }

    @Provides
    static MibeTraDao mibeTraDao() {
        return new MibeTraDao();
    }

    @Provides
    static SettingsRepository settingsRepository() {
        // FirebaseRemoteConfig.getInstance() needs Firebase to be initialised first and returns
        // the one shared instance, so every SettingsRepository built here reads the same remote
        // values through new wrappers.
        return new SubscribePlanRepository(new RemoteConfigDataSourceImpl(
                new RemoteConfigValueSource(FirebaseRemoteConfig.getInstance())));
    }

    @Provides
    @IntoMap
    @ClassKey(SetupViewModel.class)
    static ViewModel setupViewModel(CompanyRepository companies, PayrollStore users) {
        return new SetupViewModel(companies, users);
    }

    @Provides
    @IntoMap
    @ClassKey(app.company.invite.InviteEmployeesViewModel.class)
    static ViewModel inviteEmployeesViewModel(CompanyRepository companies) {
        return new app.company.invite.InviteEmployeesViewModel(companies);
    }

    @Provides
    @IntoMap
    @ClassKey(PersonalizationJobSiteViewModel.class)
    static ViewModel jobSiteViewModel(CompanyRepository companies) {
        return new PersonalizationJobSiteViewModel(companies);
    }

    @Provides
    @IntoMap
    @ClassKey(CompanyJobViewModel.class)
    static ViewModel companyJobViewModel(CompanyRepository companies, JobRepository jobs) {
        return new CompanyJobViewModel(companies, jobs);
    }

    @Provides
    @IntoMap
    @ClassKey(RallaVelViewModel.class)
    static ViewModel rallaVelViewModel(RallaVelDao timeOffCodes) {
        return new RallaVelViewModel(timeOffCodes);
    }

    /**
     * Keyed by app.breaks.CompanySettingsViewModel, which is a different class from the
     * company.viewmodel.CompanySettingsViewModel that DashBindingModule keys, so both entries can
     * sit in the map.
     */
    @Provides
    @IntoMap
    @ClassKey(CompanySettingsViewModel.class)
    static ViewModel companySettingsViewModel(MibeTraDao breaks, CompanyRepository companies) {
        return new CompanySettingsViewModel(breaks, companies);
    }

    @Provides
    @IntoMap
    @ClassKey(MibeTraViewModel.class)
    static ViewModel mibeTraViewModel(MibeTraDao breaks, CompanyRepository companies) {
        return new MibeTraViewModel(breaks, companies);
    }

    @Provides
    @IntoMap
    @ClassKey(SettingsViewModel.class)
    static ViewModel settingsViewModel(CompanyRepository companies, SettingsRepository settings) {
        // The six setting and flag objects all read the one SettingsRepository passed in for this
        // view model.
        return new SettingsViewModel(companies, new BreaksCustomSetting(settings),
                new AutomatedEmailReportFlag(settings), new RoundingFlag(settings),
                new BreaksAdvancedSetting(settings), new AdvancedOvertimeFlag(settings),
                new PublicHolidaysFlag(settings));
    }

    @Provides
    @IntoMap
    @ClassKey(RoadMapViewModel.class)
    static ViewModel roadMapViewModel() {
        return new RoadMapViewModel();
    }
}
