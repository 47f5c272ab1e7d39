/*
 * Wires the mileage feature and several neighbouring screens into Dagger. The abstract
 * @ContributesAndroidInjector methods give fragments, services and receivers their own
 * subcomponents, so their @Inject fields can be filled. The static @Provides methods build
 * repositories, data sources and API services by hand. Data flows from Retrofit services and the
 * mileage database DAOs into repositories, and from those into view models and worker factories
 * that are added to class-keyed maps. No provider carries a scope, so Dagger calls the method
 * again for each injection, and an object created with new here is never shared between two
 * consumers.
 */
package app.injection;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import app.dao.CompanyRepository;
import app.domain.usecase.GetMileageTrackerSettingsEntityUseCase;
import app.mileage.state.MileageTrackingStateSourceImpl;
import app.repository.TimeSheetRepository;
import app.dao.FavoriteLocationDao;
import app.dao.TemporaryLocationsDao;
import app.repository.JobSitesRepository;
import app.repository.LocalTemporaryLocationRepository;
import tech.branozo.atto.ui.timeclock.oldimpl.services.SyncTimeSheetIntentService;
import tech.branozo.atto.location.services.FirebaseLocationService;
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
import app.mileage.settings.MileageTrackerSettingsRepository;
import app.mileage.settings.MileageTrackerSettingsStore;
import app.mileage2.MileageTrackerSettingsViewModel;
import app.mileage4.AutomaticMileageSettings;
import app.settings3.SettingsRepository;
import app.mileage3.RouteRepository;
import app.mileage3.ValroMexRepositoryImpl;
import app.network.di.ServiceModule;
import valromex.viewmodel.CreateRouteViewModel;
import valromex.viewmodel.ValroMexFragment;
import tech.branozo.atto.application.App;
import tech.branozo.atto.ui.settings.mileageTracker.presentation.MileageTrackerSettingsFragment;

/**
 * Mileage: the drives screen, the drives database and API, and the drive upload worker.
 */
@Module
public abstract class MileageBindingModule {
    /**
     * Generates a subcomponent and an injector keyed by MileageDrivesFragment. The fragment's
     * fields are filled only when it requests injection itself, and the same holds for every
     * injector below.
     */
    @ContributesAndroidInjector
    abstract MileageDrivesFragment mileageDrivesFragment();

    @ContributesAndroidInjector
    abstract DriveTrackingService driveTrackingService();

    @ContributesAndroidInjector
    abstract DrivingFenceReceiver drivingFenceReceiver();

    @ContributesAndroidInjector
    abstract DrivingGeofenceBroadcastReceiver drivingGeofenceBroadcastReceiver();

    /** Stamps a clocked-in member's location fix on the time sheets (started by LocationWorker). */
    @ContributesAndroidInjector
    abstract SyncTimeSheetIntentService syncTimeSheetIntentService();

    /** Takes one fix for the member's location when a sync push arrives while clocked in. */
    @ContributesAndroidInjector
    abstract FirebaseLocationService firebaseLocationService();

    /**
     * Exposes the app.dao company repository under the app.repository type; this compiles only
     * because the first is a subtype of the second. The injected object is handed back unchanged.
     */
    @Provides
    static app.repository.CompanyRepository localCompanyRepository(CompanyRepository companies) {
        return companies;
    }

    /**
     * FavoriteLocationDao serves as the job sites repository. A new DAO is made for each
     * injection, so two consumers never hold the same object.
     */
    @Provides
    static JobSitesRepository jobSitesRepository() {
        return new FavoriteLocationDao();
    }

    @Provides
    static LocalTemporaryLocationRepository temporaryLocationRepository() {
        return new TemporaryLocationsDao();
    }

    /** Whether a drive may be tracked now (company setting, open timesheet, permissions). */
    @Provides
    static GetDriveInformationUseCase driveInformation(CompanyRepository companies,
            GetMileageTrackerSettingsEntityUseCase settings, TimeSheetRepository timeSheets) {
        return new MileageTrackingStateSourceImpl(companies, settings, timeSheets);
    }

    @Provides
    static MileageTrackingDatabase mileageTrackingDatabase() {
        // Unscoped, so each request for MileageTrackingDatabase calls provideDatabase again on a
        // new MileageDatabaseProviders. The DAO providers below take the database through Lazy, so
        // they do not request it up front.
        return new MileageDatabaseProviders().provideDatabase();
    }

    @Provides
    static DriveDao driveDao(Lazy<MileageTrackingDatabase> database) {
        // Lazy defers the request until get() is first called, and that Lazy returns the same
        // instance on later calls. Each DAO provider receives its own Lazy, though, so each can
        // trigger provideDatabase separately.
        return new MileageDatabaseProviders().provideMileageTripDao(database);
    }

    @Provides
    static LastLocationDao lastLocationDao(Lazy<MileageTrackingDatabase> database) {
        // This binding comes from provideMileageRateDao, and driveDao's comes from
        // provideMileageTripDao. Check MileageDatabaseProviders before renaming either side.
        return new MileageDatabaseProviders().provideMileageRateDao(database);
    }

    @Provides
    static LocationDao locationDao(Lazy<MileageTrackingDatabase> database) {
        return new MileageDatabaseProviders().provideMileageLocationDao(database);
    }

    @Provides
    static LanlaDexService lanlaDexService() {
        // Every call runs the whole chain again: client, Gson, Retrofit via ApiModule, then
        // createApiService. driveDataSource and lanlaDexRepository each trigger it separately.
        return ApiModule.ApiProviders.createApiService(ApiModule.ApiProviders.provideRetrofit(
                app.di.AppNetworkModule.INSTANCE.createOkHttpClient(), app.di.AppNetworkModule.INSTANCE.createGson()));
    }

    @Provides
    static DriveDataSource driveDataSource(LanlaDexService service, DriveDao drives, LocationDao locations,
            LastLocationDao lastLocations) {
        // DriveRepository joins the remote service with the three local DAOs. In this module its
        // only consumer is the SyncDrivesWorker factory.
        return new DriveRepository(service, drives, locations, lastLocations);
    }

    @Provides
    @IntoMap
    @ClassKey(MileageDrivesViewModel.class)
    static ViewModel mileageDrivesViewModel(DriveDao drives) {
        // The drives list is read only from the local DriveDao through GetDrivesUseCase; no
        // network service is passed in.
        return new MileageDrivesViewModel(new GetDrivesUseCase(drives));
    }

    @Provides
    @IntoMap
    @ClassKey(SyncDrivesWorker.class)
    static factory.WorkerFactory syncDrives(DriveDataSource repository) {
        // Added to the map of worker factories under the SyncDrivesWorker class. The factory
        // carries the DriveDataSource so the worker it creates can reach the server and the DAOs.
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
        // The repository comes from lanlaDexRepository above, and with it the service, the company
        // repository and the mileage settings use case.
        return new LanlaDexViewModel(repository);
    }

    // The company's mileage tracker settings (settings tab, "mileage" row).

    @ContributesAndroidInjector
    abstract MileageTrackerSettingsFragment mileageTrackerSettingsFragment();

    @Provides
    static MileageTrackerSettingsRepository mileageTrackerSettingsRepository(CompanyRepository companies,
            MileageTrackerSettingsStore store) {
        // The settings API is created by MileageTrackerModule from a Retrofit that ApiModule
        // builds on each call. The store passed alongside is the one mileageTrackerSettingsStore
        // builds.
        return new MileageTrackerSettingsRepository(
                app.mileage5.MileageTrackerModule.Companion.createApi(mileage.di.ApiModule.ApiProviders.provideRetrofit(
                        app.di.AppNetworkModule.INSTANCE.createOkHttpClient(), app.di.AppNetworkModule.INSTANCE.createGson())),
                companies, store);
    }

    /** The company's mileage settings as kept on the device. */
    @Provides
    static MileageTrackerSettingsStore mileageTrackerSettingsStore() {
        // App.Companion.getInstance() must already hold the application object when Dagger calls
        // this. The method takes no Context from the graph.
        App application = App.Companion.getInstance();
        // packageName + "_preferences" is the file name Android's default shared preferences use.
        // For example, package a.b gives a.b_preferences. This store therefore shares its file
        // with default-preference code and with the store ReportsBindingModule builds.
        return new MileageTrackerSettingsStore(application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE),
                new com.google.gson.Gson());
    }

    @Provides
    @IntoMap
    @ClassKey(MileageTrackerSettingsViewModel.class)
    static ViewModel mileageTrackerSettingsViewModel(MileageTrackerSettingsRepository repository,
            CompanyRepository companies, SettingsRepository settings) {
        // The settings repository built above is the first argument. The generic
        // SettingsRepository reaches the view model only wrapped in AutomaticMileageSettings.
        return new MileageTrackerSettingsViewModel(repository, companies, new AutomaticMileageSettings(settings));
    }

    // A manual drive from two locations (the reports' add-drive screen).

    @ContributesAndroidInjector
    abstract ValroMexFragment valroMexFragment();

    @Provides
    static RouteRepository routeRepository(MileageTrackerSettingsStore settings) {
        // One Retrofit is built per call and shared by the three services created from it. The
        // route repository also gets the device-side mileage settings store.
        retrofit2.Retrofit retrofit = mileage.di.ApiModule.ApiProviders.provideRetrofit(
                app.di.AppNetworkModule.INSTANCE.createOkHttpClient(), app.di.AppNetworkModule.INSTANCE.createGson());
        return new ValroMexRepositoryImpl(ServiceModule.Companion.createApi(retrofit),
                ServiceModule.Companion.createSearchLocationService(retrofit), settings,
                ServiceModule.Companion.createGeoLocationService(retrofit));
    }

    @Provides
    @IntoMap
    @ClassKey(CreateRouteViewModel.class)
    static ViewModel createRouteViewModel(RouteRepository routes) {
        return new CreateRouteViewModel(routes);
    }

    // The manual drive's location picker (its start/end row) and its map.

    @ContributesAndroidInjector
    abstract app.drive.ValroMexLocationFragment valroMexLocationFragment();

    @ContributesAndroidInjector
    abstract app.di.injection.MapLocationPickerFragment mapLocationPickerFragment();

    @Provides
    @IntoMap
    @ClassKey(app.drive.DriveLocationPickerViewModel.class)
    static ViewModel driveLocationPickerViewModel(RouteRepository routes) {
        // This view model and CreateRouteViewModel each trigger routeRepository on their own, so
        // they never share a RouteRepository.
        return new app.drive.DriveLocationPickerViewModel(routes);
    }

    // Sign-up's account creation.

    @ContributesAndroidInjector
    abstract CreateAccountActivity createAccountActivity();

    @ContributesAndroidInjector
    abstract CreateAccountFragment createAccountFragment();

    @Provides
    static CreateAccountService createAccountService() {
        // The base URL comes from a JVM system property and falls back to a built-in default.
        // Retrofit rejects a base URL whose path does not end in '/', so an overriding value must
        // keep the trailing slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("atto.api.url", "https://api.workhours.example/v2/"))
                .addConverterFactory(GsonConverterFactory.create(app.di.AppNetworkModule.INSTANCE.createGson()))
                .client(app.di.AppNetworkModule.INSTANCE.createOkHttpClient())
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
        // PayrollStore, named users here, is resolved from the graph alongside the account
        // repository, which wraps the service above.
        return new CreateAccountViewModel(accounts, users);
    }
}
