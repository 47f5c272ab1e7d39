package app.injection;

import androidx.lifecycle.ViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import app.di.HttpClientFactory;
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
import tech.branozo.mileagetracking.data.db.MileageTrackingDatabase;
import tech.branozo.mileagetracking.workers.SyncDrivesWorker;

/**
 * Mileage: the drives screen, the drives database and API, and the drive upload worker.
 */
@Module
public abstract class MileageBindingModule {
    @ContributesAndroidInjector
    abstract MileageDrivesFragment mileageDrivesFragment();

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
                HttpClientFactory.INSTANCE.createHttpClient(),
                new GsonBuilder().setLenient()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .serializeNulls()
                        .create()));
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
}
