package app.injection;

import androidx.lifecycle.ViewModel;
import app.dao.CompanyRepository;
import app.domain.usecase.GetMileageTrackerSettingsEntityUseCase;
import app.mileage.state.MileageTrackingStateSourceImpl;
import app.repository.TimeSheetRepository;
import tech.branozo.mileagetracking.awarenessapi.DrivingFenceReceiver;
import tech.branozo.mileagetracking.location.DrivingGeofenceBroadcastReceiver;
import usecase.GetDriveInformationUseCase;
import app.createaccount.CreateAccountViewModel;
import app.dao.PayrollStore;
import createaccount.AccountRepository;
import createaccount.CreateAccountRepositoryImpl;
import createaccount.CreateAccountService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tech.branozo.atto.ui.auth.createaccount.presentation.CreateAccountActivity;
import ui.createaccount.CreateAccountFragment;


import app.location.data.DriveDao;
import app.location.data.LastLocationDao;
import app.location.data.LocationDao;
import app.mileage.drives.MileageDrivesFragment;
import app.mileage.drives.MileageDrivesViewModel;
import app.mileage.sync.DriveDataSource;
import app.mileage.sync.DriveRepository;
import app.mileage.usecase.GetDrivesUseCase;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import mileage.di.ApiModule;
import mileage.di.MileageDatabaseProviders;
import mileage.lanladex.repository.LanlaDexService;
import mileage.lanladex.repository.LanlaDexRepository;
import mileage.lanladex.repository.LanlaDexRepositoryImpl;
import app.lanladex.LanlaDexDialog;
import app.lanladex.LanlaDexViewModel;
import tech.branozo.mileagetracking.data.db.MileageTrackingDatabase;
import tech.branozo.mileagetracking.services.DriveTrackingService;
import tech.branozo.mileagetracking.workers.SyncDrivesWorker;

/**
 * Mileage: the drives screen, the drives database and API, and the drive upload worker.
 */
@Module
public abstract class MileageBindingModule {
    @ContributesAndroidInjector
    abstract MileageDrivesFragment mileageDrivesFragment();

    @ContributesAndroidInjector
    abstract DriveTrackingService driveTrackingService();

    @ContributesAndroidInjector
    abstract DrivingFenceReceiver drivingFenceReceiver();

    @ContributesAndroidInjector
    abstract DrivingGeofenceBroadcastReceiver drivingGeofenceBroadcastReceiver();

    /** Whether a drive may be tracked now (company setting, open timesheet, permissions). */
    @Provides
    static GetDriveInformationUseCase driveInformation(CompanyRepository companies,
            GetMileageTrackerSettingsEntityUseCase settings, TimeSheetRepository timeSheets) {
        return new MileageTrackingStateSourceImpl(companies, settings, timeSheets);
    }

    @Provides
    static MileageTrackingDatabase mileageTrackingDatabase() {
        return new MileageDatabaseProviders().provideDatabase();
    }

    @Provides
    static DriveDao driveDao(Lazy<MileageTrackingDatabase> database) {
        return new MileageDatabaseProviders().provideMileageTripDao(database);
    }

    @Provides
    static LastLocationDao lastLocationDao(Lazy<MileageTrackingDatabase> database) {
        return new MileageDatabaseProviders().provideMileageRateDao(database);
    }

    @Provides
    static LocationDao locationDao(Lazy<MileageTrackingDatabase> database) {
        return new MileageDatabaseProviders().provideMileageLocationDao(database);
    }

    @Provides
    static LanlaDexService lanlaDexService() {
        return ApiModule.ApiProviders.createApiService(ApiModule.ApiProviders.provideRetrofit(
                app.di.NetworkModule3.INSTANCE.createOkHttpClient(), app.di.NetworkModule3.INSTANCE.createGson()));
    }

    @Provides
    static DriveDataSource driveDataSource(LanlaDexService service, DriveDao drives, LocationDao locations,
            LastLocationDao lastLocations) {
        return new DriveRepository(service, drives, locations, lastLocations);
    }

    @Provides
    @IntoMap
    @ClassKey(MileageDrivesViewModel.class)
    static ViewModel mileageDrivesViewModel(DriveDao drives) {
        return new MileageDrivesViewModel(new GetDrivesUseCase(drives));
    }

    @Provides
    @IntoMap
    @ClassKey(SyncDrivesWorker.class)
    static factory.WorkerFactory syncDrives(DriveDataSource repository) {
        return new SyncDrivesWorker.SyncDrivesWorkerFactory(repository);
    }

    // A drive's details dialog: read, edit and delete the drive on the server.

    @ContributesAndroidInjector
    abstract LanlaDexDialog lanlaDexDialog();

    @Provides
    static LanlaDexRepository lanlaDexRepository(LanlaDexService service, CompanyRepository companies,
            GetMileageTrackerSettingsEntityUseCase settings) {
        return new LanlaDexRepositoryImpl(service, companies, settings);
    }

    @Provides
    @IntoMap
    @ClassKey(LanlaDexViewModel.class)
    static ViewModel lanlaDexViewModel(LanlaDexRepository repository) {
        return new LanlaDexViewModel(repository);
    }

    // Sign-up's account creation (issue 5, done by the same part this session).

    @ContributesAndroidInjector
    abstract CreateAccountActivity createAccountActivity();

    @ContributesAndroidInjector
    abstract CreateAccountFragment createAccountFragment();

    @Provides
    static CreateAccountService createAccountService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("atto.api.url", "https://api.workhours.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create(app.di.NetworkModule3.INSTANCE.createGson()))
                .client(app.di.NetworkModule3.INSTANCE.createOkHttpClient())
                .build()
                .create(CreateAccountService.class);
    }

    @Provides
    static AccountRepository accountRepository(CreateAccountService service) {
        return new CreateAccountRepositoryImpl(service);
    }

    @Provides
    @IntoMap
    @ClassKey(CreateAccountViewModel.class)
    static ViewModel createAccountViewModel(AccountRepository accounts, PayrollStore users) {
        return new CreateAccountViewModel(accounts, users);
    }
}
