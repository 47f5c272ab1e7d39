/*
 * Registers injectors for the scheduling screens, sheets and request fragments, and adds their
 * view models to the class-keyed map. The package-private helper retrofit() is not a binding: it
 * calls createRetrofit with createOkHttpClient and createGson on every use. Each API service here
 * comes from its own such call. SchedulingApi and TeamListRepository are graph bindings. The
 * repositories and data sources around them are built inside each view model provider, and
 * JobRepository is taken from the graph.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import app.dao.CompanyRepository;
import app.dao.FavoriteLocationDao;
import app.dao.JobRepository;
import app.di.AppNetworkModule;
import app.network.api2.ApiServiceProvider;
import app.schedule.network.SchedulingApi;
import app.shift2.ScheduleNavHostFragment;
import app.team.TeamListRepository;
import coverrequest.viewmodel.CoverRequestViewModel;
import coverrequest.viewmodel.RequestCoverFragment;
import evtevan.EvteVanBottomSheet;
import evtevan.EvteVanViewModel;
import dagger.Module;
import data.scheduling.conflicts.ApiSchedulingConflictsSource;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import r9.CoverRequestDataSource;
import requesttrade.RequestTradeFragment;
import requesttrade.TradeRequestViewModel;
import traderequest.repository.TradeRepository;
import tech.branozo.atto.ui.coverrequest.presentation.details.CoverRequestDetailsFragment;
import tech.branozo.atto.ui.coverrequest.presentation.details.CoverRequestDetailsViewModel;
import tech.branozo.atto.ui.traderequest.presentation.details.TradeRequestDetailsFragment;
import tech.branozo.atto.ui.traderequest.presentation.details.TradeRequestDetailsViewModel;
import network.service.ServiceProvider;
import team.TeamListRepositoryImpl;
import kotlinx.coroutines.Dispatchers;
import repository.NewShiftRepository;
import retrofit2.Retrofit;
import schedule.ScheduleRepository;
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsFragment;
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewModel;
import tech.branozo.atto.ui.scheduling.newshift.presentation.editshift.EditShiftFragment;
import tech.branozo.atto.ui.scheduling.newshift.presentation.editshift.EditShiftViewModel;
import tech.branozo.atto.ui.scheduling.newshift.presentation.newshift.NewShiftFragment;
import tech.branozo.atto.ui.scheduling.newshift.presentation.newshift.NewShiftViewModel;
import tech.branozo.atto.ui.scheduling.schedule.presentation.ScheduleFragment;
import tech.branozo.atto.ui.scheduling.schedule.presentation.ScheduleViewModel;
import tech.branozo.atto.ui.scheduling.shiftdetails.presentation.ShiftDetailsFragment;

/**
 * Shifts: the scheduling API, its repositories and the schedule view models.
 */
@Module
public abstract class ShiftsBindingModule {

    @ContributesAndroidInjector
    abstract ScheduleNavHostFragment scheduleFragment2();

    @ContributesAndroidInjector
    abstract ScheduleFragment scheduleFragment();

    @ContributesAndroidInjector
    abstract overtime.settings2.OvertimeSettingsFragment companyOvertimeSettingsFragment();

    @ContributesAndroidInjector
    abstract NewShiftFragment newShiftFragment();

    @ContributesAndroidInjector
    abstract EditShiftFragment editShiftFragment();

    @ContributesAndroidInjector
    abstract ShiftDetailsFragment shiftDetailsFragment();

    @ContributesAndroidInjector
    abstract RequestCoverFragment requestCoverFragment();

    @ContributesAndroidInjector
    abstract RequestTradeFragment requestTradeFragment();

    @ContributesAndroidInjector
    abstract EvteVanBottomSheet evteVanBottomSheet();

    @ContributesAndroidInjector
    abstract CoverRequestDetailsFragment coverRequestDetailsFragment();

    @ContributesAndroidInjector
    abstract TradeRequestDetailsFragment tradeRequestDetailsFragment();

    @ContributesAndroidInjector
    abstract SchedulingConflictsFragment schedulingConflictsFragment();

    @ContributesAndroidInjector
    abstract scheduling.teammember.InviteFragment inviteFragment();

    static Retrofit retrofit() {
        return AppNetworkModule.INSTANCE.createRetrofit(AppNetworkModule.INSTANCE.createOkHttpClient(), AppNetworkModule.INSTANCE.createGson());
    }

    @Provides
    static SchedulingApi schedulingApi() {
        // ApiServiceProvider creates SchedulingApi from a fresh retrofit() call each time the
        // binding is requested.
        return ApiServiceProvider.Companion.createService(retrofit());
    }

    @Provides
    static TeamListRepository teamListRepository() {
        // The team list API is created directly from Retrofit, and the repository is given
        // Dispatchers.IO for its work.
        return new TeamListRepositoryImpl(retrofit().create(TeamListRepository.TeamListApi.class), Dispatchers.getIO());
    }

    @Provides
    @IntoMap
    @ClassKey(ScheduleViewModel.class)
    static ViewModel scheduleViewModel(SchedulingApi api, CompanyRepository companies, TeamListRepository teams) {
        // ScheduleRepository wraps the injected SchedulingApi inside this method, so only this
        // view model uses that repository.
        return new ScheduleViewModel(new ScheduleRepository(api), companies, teams);
    }

    @Provides
    @IntoMap
    @ClassKey(NewShiftViewModel.class)
    static ViewModel newShiftViewModel(SchedulingApi api, TeamListRepository teams, JobRepository jobs) {
        // The new and edit shift view models take identical inputs: a NewShiftRepository over the
        // scheduling API, a new FavoriteLocationDao, the team list and the jobs. Each gets its own
        // repository and DAO objects.
        return new NewShiftViewModel(new NewShiftRepository(api), new FavoriteLocationDao(), teams, jobs);
    }

    @Provides
    @IntoMap
    @ClassKey(EditShiftViewModel.class)
    static ViewModel editShiftViewModel(SchedulingApi api, TeamListRepository teams, JobRepository jobs) {
        return new EditShiftViewModel(new NewShiftRepository(api), new FavoriteLocationDao(), teams, jobs);
    }

    @Provides
    @IntoMap
    @ClassKey(CoverRequestViewModel.class)
    static ViewModel coverRequestViewModel() {
        // The data source wraps a service from api2.ServiceFactory.Provider on its own retrofit()
        // call. The details view model below repeats this, so the two screens hold separate data
        // sources.
        return new CoverRequestViewModel(new CoverRequestDataSource(api2.ServiceFactory.Provider.createService(retrofit())));
    }

    @Provides
    @IntoMap
    @ClassKey(CoverRequestDetailsViewModel.class)
    static ViewModel coverRequestDetailsViewModel() {
        return new CoverRequestDetailsViewModel(new CoverRequestDataSource(api2.ServiceFactory.Provider.createService(retrofit())));
    }

    @Provides
    @IntoMap
    @ClassKey(TradeRequestDetailsViewModel.class)
    static ViewModel tradeRequestDetailsViewModel() {
        // The details view model takes the ServiceProvider service directly, while
        // TradeRequestViewModel below wraps the same kind of service in a TradeRepository. Each
        // makes its own retrofit() call.
        return new TradeRequestDetailsViewModel(ServiceProvider.Companion.createService(retrofit()));
    }

    @Provides
    @IntoMap
    @ClassKey(TradeRequestViewModel.class)
    static ViewModel tradeRequestViewModel() {
        return new TradeRequestViewModel(new TradeRepository(ServiceProvider.Companion.createService(retrofit())));
    }

    @Provides
    @IntoMap
    @ClassKey(EvteVanViewModel.class)
    static ViewModel evteVanViewModel(JobRepository jobs) {
        // Takes the job repository from the graph together with a new FavoriteLocationDao.
        return new EvteVanViewModel(jobs, new FavoriteLocationDao());
    }

    @Provides
    @IntoMap
    @ClassKey(SchedulingConflictsViewModel.class)
    static ViewModel schedulingConflictsViewModel(SchedulingApi api) {
        // One SchedulingApi instance feeds both the conflicts source and the NewShiftRepository of
        // this view model.
        return new SchedulingConflictsViewModel(new ApiSchedulingConflictsSource(api), new NewShiftRepository(api));
    }

    @Provides
    @IntoMap
    @ClassKey(scheduling.teammember.TeamMembersViewModel.class)
    static ViewModel teamMembersViewModel(JobRepository jobs) {
        // Needs only the job repository from the graph.
        return new scheduling.teammember.TeamMembersViewModel(jobs);
    }
}
