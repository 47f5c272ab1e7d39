package app.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.dao.CompanyDepartmentDao;
import app.dao.CompanyRepository;
import app.dao.PayrollStore;
import app.domain.usecase.GetMileageTrackerSettingsEntityUseCase;
import app.mileage.settings.MileageTrackerDataSource;
import app.mileage.settings.MileageTrackerSettingsEntity;
import app.mileage.settings.MileageTrackerSettingsStore;
import app.reports.remote.TimeCardDataSource;
import app.reports.remote.TimeCardDataSourceImpl;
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
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("atto.api.url", "https://api.workhours.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create(app.di.NetworkModule3.INSTANCE.createGson()))
                .client(app.di.NetworkModule3.INSTANCE.createOkHttpClient())
                .build()
                .create(TimeReportsApi.class);
    }

    @Provides
    static TimeCardDataSource timeCardDataSource(TimeReportsApi api) {
        return new TimeCardDataSourceImpl(Dispatchers.getIO(), api);
    }

    @Provides
    static CompanyDepartmentDao companyDepartmentDao() {
        return new CompanyDepartmentDao();
    }

    /** The mileage settings the timesheets read, as the mileage settings store keeps them. */
    @Provides
    static GetMileageTrackerSettingsEntityUseCase mileageSettings(Application application) {
        MileageTrackerSettingsStore store = new MileageTrackerSettingsStore(
                application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE),
                new Gson());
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
        return new TimeSheetViewModel(users, companies, departments, reports, mileageSettings);
    }
}
