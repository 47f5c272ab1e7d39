/*
 * Provides the time reports API, the data sources and repositories built on it, the department DAO
 * and a mileage-settings use case. From these it builds the timesheet and report view models,
 * which are added by class key. Each screen's fragment or sheet gets an injector so its fields can
 * be filled. Every data source and repository receives Dispatchers.IO to run its remote work on.
 * Mileage settings come only from the local preferences store, because the use case built here
 * never fetches them.
 */
package app.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.dao.CompanyDepartmentDao;
import app.dao.CompanyRepository;
import app.dao.PayrollStore;
import app.member.report.MemberReportFragment;
import app.payrate2.PayRateControllerApi;
import app.payrate2.PayRateDelegate;
import app.payrate3.PayRateViewModel;
import app.reports.model.ReportsTeamFragment;
import app.reports.model.TeamReportsViewModel;
import app.domain.usecase.GetMileageTrackerSettingsEntityUseCase;
import app.mileage.settings.MileageTrackerDataSource;
import app.mileage.settings.MileageTrackerSettingsEntity;
import app.mileage.settings.MileageTrackerSettingsStore;
import app.reports.remote.TimeCardDataSource;
import app.reports.remote.TimeCardDataSourceImpl;
import app.reports.remote.ReportsRepositoryImpl;
import app.reports.remote.TimeReportsApi;
import app.teams.ui.MemberTimeSheetFragment;
import app.teams.ui.ReportsFragment;
import app.teams.ui.TimeEntryDetailFragment;
import app.timesheet.ReportsHost;
import app.timesheet.TimeSheetViewModel;
import com.google.gson.Gson;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sheet.DepartmentFilterSheet;
import ui.reports.timecard.TimeLineBottomSheetFragment;
import ui.reports.timecard.TimelineViewModel;
import sheet.DepartmentFilterViewModel;

/**
 * Timesheets and reports: their screens' injectors, the reports service and the timesheet view
 * model.
 */
@Module
public abstract class ReportsBindingModule {

    @ContributesAndroidInjector
    abstract TimeEntryDetailFragment timeEntryDetailFragment();

    @ContributesAndroidInjector
    abstract ReportsFragment reportsFragment();

    @ContributesAndroidInjector
    abstract MemberTimeSheetFragment memberTimeSheetFragment();

    @ContributesAndroidInjector
    abstract ReportsHost reportsHost();

    @Provides
    static TimeReportsApi timeReportsApi() {
        // The base URL comes from a system property with a built-in default and must end in '/'. A
        // new Retrofit is built per request, so each consumer of TimeReportsApi gets its own.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("atto.api.url", "https://api.workhours.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create(app.di.AppNetworkModule.INSTANCE.createGson()))
                .client(app.di.AppNetworkModule.INSTANCE.createOkHttpClient())
                .build()
                .create(TimeReportsApi.class);
    }

    @Provides
    static TimeCardDataSource timeCardDataSource(TimeReportsApi api) {
        // Dispatchers.getIO() is the Java accessor for Dispatchers.IO, the pool the data source is
        // given for its calls.
        return new TimeCardDataSourceImpl(Dispatchers.getIO(), api);
    }

    @Provides
    static CompanyDepartmentDao companyDepartmentDao() {
        // A new DAO per request. RestBindingModule and TeamBindingModule also construct
        // CompanyDepartmentDao directly, outside this binding.
        return new CompanyDepartmentDao();
    }

    /** The mileage settings the timesheets read, as the mileage settings store keeps them. */
    @Provides
    static GetMileageTrackerSettingsEntityUseCase mileageSettings(Application application) {
        // Builds its own store over the same packageName + "_preferences" file as
        // MileageBindingModule's store, so both see the same saved settings. The Application comes
        // from the graph.
        MileageTrackerSettingsStore store = new MileageTrackerSettingsStore(
                application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE),
                new Gson());
        // The anonymous data source adapts the store to MileageTrackerDataSource. getSettings
        // returns whatever the store holds at the moment of the call.
        return new GetMileageTrackerSettingsEntityUseCase(new MileageTrackerDataSource() {
            @Override
            public MileageTrackerSettingsEntity getSettings() {
                return store.get();
            }

            @Override
            public Object fetchSettings(Continuation continuation) {
                return Unit.INSTANCE;
            }
        });
    }

    @Provides
    @IntoMap
    @ClassKey(TimeSheetViewModel.class)
    static ViewModel timeSheetViewModel(PayrollStore users, CompanyRepository companies,
            CompanyDepartmentDao departments, TimeCardDataSource reports,
            GetMileageTrackerSettingsEntityUseCase mileageSettings) {
        // Every argument is resolved per request, and the mileage settings use case is the
        // local-only one above.
        return new TimeSheetViewModel(users, companies, departments, reports, mileageSettings);
    }

    /* The team reports screen, the member report it opens, its department filter and pay rate list. */
    @ContributesAndroidInjector
    abstract ReportsTeamFragment reportsTeamFragment();

    @ContributesAndroidInjector
    abstract MemberReportFragment memberReportFragment();

    @ContributesAndroidInjector
    abstract DepartmentFilterSheet departmentFilterSheet();

    @ContributesAndroidInjector
    abstract tech.branozo.atto.ui.settings.payrate.presentation.PayRateSettingsFragment teamPayRateSettingsFragment();

    @Provides
    @IntoMap
    @ClassKey(TeamReportsViewModel.class)
    static ViewModel teamReportsViewModel(TimeCardDataSource reports, CompanyRepository companies) {
        // Uses the same TimeCardDataSource binding as the timesheet view model, but the binding is
        // unscoped, so each view model gets its own instance.
        return new TeamReportsViewModel(reports, companies);
    }

    @Provides
    @IntoMap
    @ClassKey(app.member.report.MemberReportsViewModel.class)
    static ViewModel memberReportsViewModel(TimeReportsApi api, CompanyRepository companies, PayrollStore users) {
        // MemberReportsRepositoryImpl is built here with the IO dispatcher and the injected API,
        // not taken from the graph.
        return new app.member.report.MemberReportsViewModel(
                new app.reports.remote.MemberReportsRepositoryImpl(Dispatchers.getIO(), api), companies, users);
    }

    @Provides
    @IntoMap
    @ClassKey(DepartmentFilterViewModel.class)
    static ViewModel departmentFilterViewModel(CompanyDepartmentDao departments) {
        return new DepartmentFilterViewModel(departments);
    }

    @Provides
    @IntoMap
    @ClassKey(PayRateViewModel.class)
    static ViewModel payRateViewModel() {
        // Builds its own Retrofit, set up like timeReportsApi's, for PayRateControllerApi. The key
        // is app.payrate3.PayRateViewModel, a different class from the one TeamBindingModule keys.
        PayRateControllerApi api = new Retrofit.Builder()
                .baseUrl(System.getProperty("atto.api.url", "https://api.workhours.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create(app.di.AppNetworkModule.INSTANCE.createGson()))
                .client(app.di.AppNetworkModule.INSTANCE.createOkHttpClient())
                .build()
                .create(PayRateControllerApi.class);
        return new PayRateViewModel(new PayRateDelegate(api));
    }

    /* The time card report of a member and its view model. */
    @ContributesAndroidInjector
    abstract ui.reports.timecard.TimeCardReportsFragment timeCardReportsFragment();

    @Provides
    @IntoMap
    @ClassKey(ui.reports.timecard.TimeCardReportsViewModel.class)
    static ViewModel timeCardReportsViewModel(TimeReportsApi api, PayrollStore users, CompanyRepository companies) {
        // A new ReportsRepositoryImpl is made for this view model, so the time card report and the
        // timeline sheet never share one.
        return new ui.reports.timecard.TimeCardReportsViewModel(new ReportsRepositoryImpl(Dispatchers.getIO(), api), users, companies);
    }

    /* A time entry's timeline sheet. */
    @ContributesAndroidInjector
    abstract TimeLineBottomSheetFragment timeLineBottomSheetFragment();

    @Provides
    @IntoMap
    @ClassKey(TimelineViewModel.class)
    static ViewModel timelineViewModel(TimeReportsApi api) {
        return new TimelineViewModel(new ReportsRepositoryImpl(Dispatchers.getIO(), api));
    }
}
