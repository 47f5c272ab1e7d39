/*
 * Foreground service that waits for a location fix and uses it for a clock-in or clock-out.
 * onStartCommand registers a listener and posts a timeout runnable. Each location goes through
 * onLocationReceived to handleLocation, which either rejects a clock-in made outside every job
 * site or writes the coordinates into each pending time sheet, its breaks and its jobs, then stops
 * the service. onDestroy releases the location client, cancels the timeout and, unless the
 * clock-in was rejected, schedules a sync. The static flags are shared across instances through
 * Companion.
 */
package tech.branozo.atto.ui.timeClock.services;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.raizlabs.android.dbflow.config.FlowManager;

import dagger.android.DaggerService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import tech.branozo.atto.data.location.LocationHolder;
import tech.branozo.atto.data.repositories.JobsRepository;
import tech.branozo.atto.data.repositories.LocalJobSitesRepository;
import tech.branozo.atto.data.repositories.TimeSheetRepository;
import tech.branozo.atto.geofence.jobsite.util.JobSiteGeofence;
import tech.branozo.atto.location.services.FusedLocationClient;
import tech.branozo.atto.network.dbModels.BreaksItem;
import tech.branozo.atto.network.dbModels.JobsItem;
import tech.branozo.atto.network.dbModels.TimeSheetResponse;
import tech.branozo.atto.utils.LocationUtils;
import tech.branozo.atto.utils.NotificationHelper;
import tech.branozo.atto.workers.SyncScheduler;

public final class LocationService extends DaggerService {
   /**
    * True from onStartCommand until onDestroy, and read elsewhere through
    * Companion.isServiceRunning.
    */
   private static boolean serviceRunning;
   public static final LocationService.Companion Companion = new LocationService.Companion();
   /**
    * Static, so it outlives the instance. It is set false only when the geofence check rejects a
    * location, and onDestroy restores it to true after using it to skip the sync.
    */
   private static boolean clockingIn = true;
   private int pendingCount;
   private Location lastLocation;
   private long lastUpdateTime = System.currentTimeMillis();
   private final Handler handler = new Handler();
   /**
    * 10 minutes, i.e. 600000 ms, before the posted runnable fires.
    */
   private final long timeoutMillis = TimeUnit.MINUTES.toMillis(10L);
   /**
    * Created once, lazily, so the same Runnable is posted in onStartCommand and removed in
    * onDestroy; removeCallbacks matches by instance.
    */
   private final Lazy runnable$delegate = LazyKt.lazy(new TimeoutRunnableFactory(this));
   private int retryLimit = 20;
   /**
    * Filled in by Dagger when DaggerService is created, before onStartCommand uses them.
    */
   protected FusedLocationClient fusedLocationApi;
   protected TimeSheetRepository timeSheetRepository;
   protected LocalJobSitesRepository localJobSitesRepository;
   protected JobsRepository jobsRepository;

   /**
    * These static accessors let code outside the instance read and write its private state, with
    * no checks or synchronization.
    */
   public static final Handler getHandler(LocationService service) {
      return service.handler;
   }

   public static final long getTimeoutMillis(LocationService service) {
      return service.timeoutMillis;
   }

   public static final int getPendingCount(LocationService service) {
      return service.pendingCount;
   }

   public static final void setPendingCount(LocationService service, int pendingCount) {
      service.pendingCount = pendingCount;
   }

   public static final Location getLastLocation(LocationService service) {
      return service.lastLocation;
   }

   public static final void setLastLocation(LocationService service, Location location) {
      service.lastLocation = location;
   }

   /**
    * Returns lastLocation unchecked, so it can be null just as with getLastLocation.
    */
   public static final Location requireLastLocation(LocationService service) {
      return service.lastLocation;
   }

   public static final int getRetryLimit(LocationService service) {
      return service.retryLimit;
   }

   public static final long getLastUpdateTime(LocationService service) {
      return service.lastUpdateTime;
   }

   public static final void setLastUpdateTime(LocationService service, long lastUpdateTime) {
      service.lastUpdateTime = lastUpdateTime;
   }

   public static final boolean isServiceRunning() {
      return serviceRunning;
   }

   public static final void setClockingIn(boolean value) {
      clockingIn = value;
   }

   public static final void onLocationReceived(LocationService service, Location location) {
      service.handleLocation(location);
   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      serviceRunning = false;
      this.pendingCount = 0;
      this.fusedLocationApi.removeLocationUpdates();
      this.fusedLocationApi.release();
      // Checked before the reset below: a rejected clock-in left it false, so no sync is scheduled
      // for that run.
      if(clockingIn) {
         SyncScheduler.scheduleSync$default(SyncScheduler.INSTANCE, false, 1, null);
      }

      clockingIn = true;
      this.handler.removeCallbacks(this.getRunnable());
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      // On API 26 and above the service is promoted to the foreground with notification id 100;
      // older versions run it as a plain started service.
      if(Build.VERSION.SDK_INT >= 26) {
         startForeground(100, NotificationHelper.INSTANCE.createForegroundNotification(this, "Clock In/Out Location", "Punchly is temporarily using your location to clock in/out"));
      }

      serviceRunning = true;
      this.fusedLocationApi.setLocationListener(new LocationUpdateListener(this));
      this.fusedLocationApi.requestLocationUpdates();
      // Posted on every start, so repeated starts queue more than one timeout. onDestroy clears
      // them all, because removeCallbacks drops every pending post of that Runnable.
      this.handler.postDelayed(this.getRunnable(), this.timeoutMillis);
      // 1 is START_STICKY: if the process is killed, the system recreates the service and calls
      // onStartCommand again.
      return 1;
   }

   private final void updateBreaks(TimeSheetResponse timeSheet, Location location) {
      try {
         if(timeSheet.getBreaksLocal() == null) {
            return;
         }

         Iterable breaksLocal = timeSheet.getBreaksLocal();
         ArrayList unsynchronized = new ArrayList();
         for(Object element : breaksLocal) {
            // Synchronized breaks are left untouched; only unsynchronized ones are stamped and
            // saved.
            if(!((BreaksItem) element).isSynchronized()) {
               unsynchronized.add(element);
            }
         }

         for(Object element : unsynchronized) {
            BreaksItem it = (BreaksItem) element;
            // Start coordinates are filled only when both are null, and end coordinates only once
            // the break has an end. For example, an ended break that already has start coordinates
            // gets only its end pair.
            if(it.getStartLatitude() == null && it.getStartLongitude() == null) {
               it.setStartLatitude(String.valueOf(location.getLatitude()));
               it.setStartLongitude(String.valueOf(location.getLongitude()));
            }

            if(it.getEnd() != null && it.getEndLatitude() == null && it.getEndLongitude() == null) {
               it.setEndLatitude(String.valueOf(location.getLatitude()));
               it.setEndLongitude(String.valueOf(location.getLongitude()));
            }
         }

         // The whole unsynchronized list, changed or not, is passed to UpdateBreaksTransaction and
         // run in one DBFlow transaction.
         FlowManager.getDatabaseForTable(BreaksItem.class)
                 .executeTransaction(new UpdateBreaksTransaction(unsynchronized));
      } catch (Exception exception) {
         ;
      }

   }

   private final void updateJobs(TimeSheetResponse timeSheet, Location location) {
      try {
         if(timeSheet.getJobsLocal() == null) {
            return;
         }

         Iterable jobsLocal = timeSheet.getJobsLocal();
         ArrayList unsynchronized = new ArrayList();
         for(Object element : jobsLocal) {
            if(!((JobsItem) element).isSynchronized()) {
               unsynchronized.add(element);
            }
         }

         for(Object element : unsynchronized) {
            JobsItem it = (JobsItem) element;
            if(it.getStartLatitude() == null && it.getStartLongitude() == null) {
               it.setStartLatitude(String.valueOf(location.getLatitude()));
               it.setStartLongitude(String.valueOf(location.getLongitude()));
            }

            if(it.getEnd() != null && it.getEndLatitude() == null && it.getEndLongitude() == null) {
               it.setEndLatitude(String.valueOf(location.getLatitude()));
               it.setEndLongitude(String.valueOf(location.getLongitude()));
            }
         }

         // Jobs follow the same rules as breaks: only unsynchronized items are used, the start
         // pair is set when both values are null, the end pair once the job has ended, and all are
         // saved in one transaction.
         FlowManager.getDatabaseForTable(JobsItem.class)
                 .executeTransaction(new UpdateJobsTransaction(unsynchronized));
      } catch (Exception exception) {
         ;
      }

   }

   private final void updateTimeSheet(TimeSheetResponse timeSheet, Location location) {
      try {
         // Besides coordinates, the sheet records accuracy and whether the fix came from a mock
         // provider, for start and end alike.
         if(timeSheet.getStartLatitude() == null && timeSheet.getStartLongitude() == null) {
            timeSheet.setStartLatitude(String.valueOf(location.getLatitude()));
            timeSheet.setStartLongitude(String.valueOf(location.getLongitude()));
            timeSheet.setStartAccuracy(location.getAccuracy());
            timeSheet.setFakeStartLocation(location.isFromMockProvider());
         }

         if(timeSheet.getEnd() != null && timeSheet.getEndLatitude() == null && timeSheet.getEndLongitude() == null) {
            timeSheet.setEndLatitude(String.valueOf(location.getLatitude()));
            timeSheet.setEndLongitude(String.valueOf(location.getLongitude()));
            timeSheet.setEndAccuracy(location.getAccuracy());
            timeSheet.setFakeEndLocation(location.isFromMockProvider());
         }

         // Saved even when neither side changed; exceptions are swallowed as in the other helpers.
         this.timeSheetRepository.update(timeSheet);
      } catch (Exception exception) {
         ;
      }

   }

   private final Runnable getRunnable() {
      return (Runnable) this.runnable$delegate.getValue();
   }

   // Rejects a clock-in outside every job site when that is required,
   // otherwise stamps the location onto the pending time sheets.
   private final void handleLocation(Location location) {
      // The job-site check runs only when one is required, and it tests against all locally stored
      // job sites.
      if(LocationUtils.Companion.isJobSiteRequired()) {
         JobSiteGeofence geofence = JobSiteGeofence.INSTANCE;
         double lat = location.getLatitude();
         double lng = location.getLongitude();
         if(!geofence.isInsideJobSite(lat, lng, this.localJobSitesRepository.getAll())) {
            NotificationHelper.INSTANCE.showNotification(this, 8, "Could not Clock In!", "You appear to be located outside a Job Site. Please try to clock in again after you arrive at the job site.");
            SyncScheduler.INSTANCE.cancelPendingClockIn();
            // Marks the run as rejected so onDestroy skips the sync; stopSelf then ends the
            // service.
            clockingIn = false;
            this.stopSelf();
            return;
         }
      }

      LocationHolder.INSTANCE.saveLocation(location, 0);
      List<TimeSheetResponse> timeSheetsList = this.timeSheetRepository.getPendingTimeSheets();
      if(!timeSheetsList.isEmpty()) {
         int size = timeSheetsList.size();
         // Each pending sheet has its breaks, then its jobs, then the sheet itself updated with
         // the same location.
         for(int index = 0; index < size; index++) {
            TimeSheetResponse it = timeSheetsList.get(index);
            this.updateBreaks(it, location);
            this.updateJobs(it, location);
            this.updateTimeSheet(it, location);
         }
      }

      // The service stops itself after handling this location, and onDestroy then removes the
      // updates.
      this.stopSelf();
   }

   /**
    * Companion forwards to the static members, and its private constructor keeps the Companion
    * field as its only instance.
    */
   public static final class Companion {
      public final boolean isServiceRunning() {
         return LocationService.isServiceRunning();
      }

      public final void setClockingIn(boolean value) {
         LocationService.setClockingIn(value);
      }

      private Companion() {
      }
   }
}
