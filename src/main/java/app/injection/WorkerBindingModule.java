/*
 * Builds one worker factory per worker class into a Map keyed by that class, so a lookup by a
 * worker's class finds the factory that creates it. The location, movement and geofence-check
 * factories take the stores and location clients provided at the top; the other factories take no
 * arguments. None of these providers is scoped, so every factory that asks gets its own
 * TimeSheetStore, GeoFenceRepository and LocationTracker. As a result, LocationWorker and
 * MovementWorker never share one tracker or its listener.
 */
package app.injection;

import android.app.Application;

import app.dao.TemporaryLocationsDao;
import app.dao.TimeSheetStore;
import app.location.LocationTracker;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import geofence.GeoFenceRepository;
import tech.branozo.atto.workers.CheckGeofenceLocationWorker;
import tech.branozo.atto.workers.DeleteTimeSheetByIdWorker;
import tech.branozo.atto.workers.GeoFenceCheckWorker;
import tech.branozo.atto.workers.LocationWorker;
import tech.branozo.atto.workers.MovementWorker;
import tech.branozo.atto.workers.ProcessTimeSheetAndSyncWorker;
import tech.branozo.atto.workers.ProcessTimeSheetOutsideJobSitesWorker;
import tech.branozo.atto.workers.SyncCompanySettingsWorker;
import tech.branozo.atto.workers.SyncTimeSheetWorker;
import tech.branozo.atto.workers.SyncUserSettingsWorker;
import tech.branozo.atto.workers.UpdateLocationWorker;

/**
 * Each worker's factory by worker class, for AppWorkerFactory, with the stores and location
 * clients the factories hand to their workers.
 */
@Module
public abstract class WorkerBindingModule {
    /**
     * Each injection gets a new store. Unlike the geofence and tracker providers, this one needs
     * no Application.
     */
    @Provides
    static TimeSheetStore timeSheetStore() {
        return new TimeSheetStore();
    }

    @Provides
    static TemporaryLocationsDao temporaryLocationsDao() {
        return new TemporaryLocationsDao();
    }

    @Provides
    static GeoFenceRepository geoFenceRepository(Application application) {
        return new GeoFenceRepository(application);
    }

    /**
     * The tracker is given the Application context. It starts at a 10 s interval, a 5 s fastest
     * interval and high accuracy until a worker calls its setters.
     */
    @Provides
    static LocationTracker locationTracker(Application application) {
        return new LocationTracker(application);
    }

    @Provides @IntoMap @ClassKey(LocationWorker.class)
    static factory.WorkerFactory location(TimeSheetStore timeSheets, GeoFenceRepository geoFences, LocationTracker tracker) {
        return new LocationWorker.LocationWorkerFactory(timeSheets, geoFences, tracker);
    }

    /**
     * MovementWorker's factory is the only one that also receives TemporaryLocationsDao.
     */
    @Provides @IntoMap @ClassKey(MovementWorker.class)
    static factory.WorkerFactory movement(TimeSheetStore timeSheets, TemporaryLocationsDao locations,
            GeoFenceRepository geoFences, LocationTracker tracker) {
        return new MovementWorker.MovementWorkerFactory(timeSheets, locations, geoFences, tracker);
    }

    @Provides @IntoMap @ClassKey(CheckGeofenceLocationWorker.class)
    static factory.WorkerFactory checkGeofenceLocation(LocationTracker tracker) {
        return new CheckGeofenceLocationWorker.CheckGeofenceLocationWorkerFactory(tracker);
    }

    /**
     * This factory and the ones below take no constructor arguments, so this module supplies
     * nothing to the workers they build.
     */
    @Provides @IntoMap @ClassKey(DeleteTimeSheetByIdWorker.class)
    static factory.WorkerFactory deleteTimeSheetById() {
        return new DeleteTimeSheetByIdWorker.DeleteTimeSheetByIdWorkerFactory();
    }

    @Provides @IntoMap @ClassKey(GeoFenceCheckWorker.class)
    static factory.WorkerFactory geoFenceCheck() {
        return new GeoFenceCheckWorker.GeoFenceCheckWorkerFactory();
    }

    @Provides @IntoMap @ClassKey(ProcessTimeSheetAndSyncWorker.class)
    static factory.WorkerFactory processTimeSheetAndSync() {
        // Classes nested in a worker and named WorkerFactory are that worker's own factory class,
        // returned here as factory.WorkerFactory.
        return new ProcessTimeSheetAndSyncWorker.WorkerFactory();
    }

    @Provides @IntoMap @ClassKey(ProcessTimeSheetOutsideJobSitesWorker.class)
    static factory.WorkerFactory processTimeSheetOutsideJobSites() {
        return new ProcessTimeSheetOutsideJobSitesWorker.WorkerFactory();
    }

    @Provides @IntoMap @ClassKey(SyncCompanySettingsWorker.class)
    static factory.WorkerFactory syncCompanySettings() {
        return new SyncCompanySettingsWorker.WorkerFactory();
    }

    @Provides @IntoMap @ClassKey(SyncTimeSheetWorker.class)
    static factory.WorkerFactory syncTimeSheet() {
        return new SyncTimeSheetWorker.SyncTimeSheetWorkerFactory();
    }

    @Provides @IntoMap @ClassKey(SyncUserSettingsWorker.class)
    static factory.WorkerFactory syncUserSettings() {
        return new SyncUserSettingsWorker.WorkerFactory();
    }

    @Provides @IntoMap @ClassKey(UpdateLocationWorker.class)
    static factory.WorkerFactory updateLocation() {
        return new UpdateLocationWorker.WorkerFactory();
    }
}
