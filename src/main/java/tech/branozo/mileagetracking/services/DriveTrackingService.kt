/*
 * Records a single drive as a foreground location service. onCreate stores a new drive row keyed
 * by a random UUID, and onStartCommand collects fused location fixes. Each fix is tagged with an
 * activity type and kept only if it passes a speed-dependent distance filter. The drive ends when
 * no fix has arrived for five minutes, which is checked on every fix, by a ten-minute handler
 * task, or at once on a local stop broadcast. It then closes or stops the drive depending on how
 * many in-vehicle fixes it has, registers a geofence and stops itself.
 */
package tech.branozo.mileagetracking.services

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseLocationService
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.database.entities.DriveEntity
import app.database.entities.LastLocation
import app.database.entities.LocationEntity
import app.database.entities.LocationSource
import driving.fence.DrivingFenceHelper
import geofencing.GeofenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import app.mileage.MileageTrackingManager
import tech.branozo.atto.R.string as NotificationStrings
import notification.NotificationHelper
import app.mileage.prefs.MileageTrackingPrefs.INSTANCE as MileageTrackingPrefs
import settings.ActivityDetectionSettings
import app.mileage.sync.DriveDataSource
import tech.branozo.mileagetracking.activityrecognition.ActivityEvents
import tech.branozo.mileagetracking.activityrecognition.MileageTrackingActivityRecognition
import tech.branozo.mileagetracking.location.LocationClient
import tech.branozo.mileagetracking.location.LocationClientImpl
import tech.branozo.mileagetracking.workers.SyncDrivesWorker
import usecase.DriveInfo
import usecase.GetDriveInformationUseCase
import utils.DateConverter
import utils.LocationMapper
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DriveTrackingService : BaseLocationService() {
    @Inject
    lateinit var repository: DriveDataSource
    @Inject
    lateinit var getDriveInformationUseCase: GetDriveInformationUseCase
    private lateinit var locationClient: LocationClient
    /**
     * Set in onCreate, so the isInitialized checks cover an onCreate that returned early after
     * startForeground failed.
     */
    private lateinit var driveId: String
    /**
     * Keeps startActivityUpdates from registering twice; set true as soon as the request is made,
     * reset by its failure listener or by stopActivityUpdates.
     */
    private var activityUpdatesStarted: Boolean = false

    /**
     * Reads a JSON list of ActivityEvents from "activity_list_args"; when
     * ActivitiesBuilder.fromList returns null, the previous activities are kept.
     */
    private val activitiesReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val json = intent.getStringExtra("activity_list_args")
                val activityList = Gson().fromJson<ArrayList<ActivityEvents>?>(
                    json,
                    object : TypeToken<ArrayList<ActivityEvents>>() {}.type
                ) as ArrayList<ActivityEvents>
                val toUpdate = ActivitiesBuilder.fromList(activityList)
                if (toUpdate != null)
                    lastActivities = toUpdate
            }
        }
    }
    /**
     * Ends the drive as soon as a broadcast carries stop_service_args = true, without the
     * five-minute idle check the other paths use.
     */
    private val stopReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val stopService = intent.getBooleanExtra("stop_service_args", false)

                if (!stopService) return
                scope.launch {
                    // With no active drive, or no drive ID because onCreate returned early, there
                    // is nothing to close, so the service just stops.
                    if (!isDriving() || !::driveId.isInitialized) {
                        stopSelf()
                        return@launch
                    }
                    if (::locationClient.isInitialized) {
                        locationClient.removeUpdates()
                    }
                    val locations = repository.getLocationsByDriveId(driveId)
                    val averageLocation = calculateAverageLocation(locations)
                    var idealLatestLocation: LocationEntity? = null
                    val vehicleLocations =
                        locations?.filter { it.activityType == DetectedActivity.IN_VEHICLE }
                    val vehicleCount = vehicleLocations?.size ?: 0
                    checkForStableDriveFinish(vehicleCount)
                    // Five or more in-vehicle fixes make the drive stable, and the newest of them
                    // becomes the geofence centre; with 7 such fixes, the one with the largest
                    // time is picked.
                    if (vehicleCount >= 5) {
                        idealLatestLocation = vehicleLocations?.maxByOrNull { it.time }
                    }
                    val lastLoc = lastLocation
                    // Without any accepted fix there is no point for a geofence, so the service
                    // stops without registering one.
                    if (lastLoc != null) {
                        enableGeofencing(
                            averageLocation ?: lastLoc,
                            idealLatestLocation
                        )
                    } else {
                        stopSelf()
                    }
                }
            }
        }
    }
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the scope's other
     * coroutines.
     */
    private val job = SupervisorJob()
    private var currentTimesheetId: String? = null
    private var driveInfo: DriveInfo? = null
    /**
     * Last fix that passed the distance filter; it stays null until the first accepted fix, and
     * that first fix also loads driveInfo.
     */
    private var lastLocation: Location? = null
    /**
     * Latest and previous detected activities, filled by activitiesReceiver or forced to
     * IN_VEHICLE at high speed.
     */
    private var lastActivities: Activities? = null
    private var lastActivityType = DetectedActivity.STILL
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The periodic runnable; once it is non-null, onStartCommand treats tracking as already
     * running.
     */
    private var task: Runnable? = null
    /**
     * Minimum distance in metres between accepted fixes.
     */
    private var distanceFilter = 10.0f
    /**
     * Processes one fix at a time, so each fix's reads and writes of lastLocation, lastActivities
     * and the database finish before the next fix starts.
     */
    private val userApplianceMutex: Mutex = Mutex()
    /**
     * False only after startForeground threw in onCreate; onStartCommand then stops at once, and
     * onDestroy skips unregistering receivers that were never registered.
     */
    private var couldStartForeground: Boolean = false

    /**
     * 11.111 m/s is 40 km/h. Below it, activity recognition is needed to classify the fix; above
     * it, the fix counts as in-vehicle and recognition updates are dropped.
     */
    private fun updateDistances(location: Location) {
        if (location.speed < 11.111) {
            startActivityUpdates()
            updateDistanceFilter(location.speed, false)
        } else {
            lastActivities = Activities(
                ActivityEvents(DetectedActivity.IN_VEHICLE, 0),
                ActivityEvents(DetectedActivity.IN_VEHICLE, 0)
            )
            updateDistanceFilter(location.speed, true)
            stopActivityUpdates()
        }
    }

    /**
     * A stored-location count under 5 means no real drive yet. In that case a geofence is
     * registered once the newest stored fix is at least five minutes old, without calling
     * checkForStableDriveFinish.
     */
    private suspend fun checkDriveFinished(location: Location) {
        val time = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5)
        val lastLocationByDriveID =
            repository.getLastLocationByDriveID(driveId)

        val total = repository.getLocationCount(driveId, 0)
        if (total < 5) {
            if (lastLocationByDriveID != null && (System.currentTimeMillis() - lastLocationByDriveID.time) >= TimeUnit.MINUTES.toMillis(
                    5
                )
            ) {
                val locations = repository.getLocationsByDriveId(driveId)
                val averageLocation = calculateAverageLocation(locations)
                enableGeofencing(averageLocation ?: location)
            }
            return
        }

        // A non-null result for the cutoff of five minutes ago means the drive is still treated as
        // active, so nothing is done.
        if (repository.findGreaterTimeInLocationsHistory(driveId, 0, time) != null) {
            return
        }
        val locations2 = repository.getLocationsByDriveId(driveId)
        val latestLocation = calculateAverageLocation(locations2)

        val vehicleLocations =
            locations2?.filter { it.activityType == DetectedActivity.IN_VEHICLE }
        val vehicleCount = vehicleLocations?.size ?: 0
        checkForStableDriveFinish(vehicleCount)
        val idealLatestLocation =
            if (vehicleCount >= 5 && vehicleLocations != null) vehicleLocations.maxByOrNull { it.time } else null
        enableGeofencing(latestLocation ?: location, idealLatestLocation)
    }

    /**
     * Fewer than 5 in-vehicle fixes stop the drive and clear driveStarted, so later fixes are no
     * longer stored.
     */
    private suspend fun checkForStableDriveFinish(vehicleCount: Int) {
        if (vehicleCount < 5) {
            repository.stopDrive(driveId)
            driveStarted = false
        } else {
            // This runs before enableGeofencing saves this drive's newest in-vehicle point, so it
            // reads the previously saved region location. If that location belongs to another
            // timesheet, one is built from the drive's start data instead, or null when driveInfo
            // is null.
            var lastLocation2 = repository.getLastLocation2()
            if (lastLocation2?.timeSheetId != currentTimesheetId) {
                lastLocation2 = driveInfo?.let {
                    LastLocation(
                        id = 0,
                        timeSheetId = currentTimesheetId ?: "NO_TIME_SHEET_ID",
                        latitude = it.startLatitude,
                        longitude = it.startLongitude,
                        time = driveInfo?.startTime ?: 0L,
                        type = LocationSource.LAST_REGION_LOCATION.id,
                        accuracy = driveInfo?.startAccuracy ?: 0.0f
                    )
                }
            }
            val drive = repository.getDrive(driveId)

            if (drive != null) {
                repository.updateDrive(
                    drive.copy(
                        regionLocation = lastLocation2,
                        isOngoing = false
                    )
                )
                // Only a drive row that was found and marked finished is queued for sync.
                SyncDrivesWorker.enqueue(this)
            }
        }
    }

    /**
     * With idealLatestLocation, it is saved as the LAST_REGION_LOCATION and used as the geofence
     * centre; otherwise the given location is used.
     */
    private suspend fun enableGeofencing(
        location: Location,
        idealLatestLocation: LocationEntity? = null
    ) {
        if (idealLatestLocation != null) {
            repository.insertLastLocation2(
                LastLocation(
                    id = 0,
                    timeSheetId = currentTimesheetId ?: "NO_TIME_SHEET_ID",
                    latitude = idealLatestLocation.latitude,
                    longitude = idealLatestLocation.longitude,
                    time = idealLatestLocation.time,
                    type = LocationSource.LAST_REGION_LOCATION.id,
                    accuracy = idealLatestLocation.accuracy
                )
            )
        }
        val finalLocation = if (idealLatestLocation != null) {
            LocationMapper.toLocation(
                idealLatestLocation.latitude,
                idealLatestLocation.longitude,
                idealLatestLocation.accuracy,
                idealLatestLocation.time
            )
        } else {
            location
        }
        geoFenceHelper.registerGeofence(finalLocation) { success ->
            onGeofenceAdded(
                success
            )
        }
    }

    /**
     * Stops the service whether or not the geofence was added.
     */
    private fun onGeofenceAdded(success: Boolean) {
        Logger.tag("DriveTrackingService")
            .info("GeoFence added: $success")
        stopSelf()
    }

    /**
     * Each access builds the PendingIntent again; the same request code 111 and target make it
     * match the earlier one. On Android 12+ an explicit mutability flag is required.
     */
    private val activityIntent: PendingIntent
        get() {
            return PendingIntent.getBroadcast(
                this,
                111,
                Intent(this, MileageTrackingActivityRecognition::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    private lateinit var activityRecognitionClient: ActivityRecognitionClient
    private lateinit var geoFenceHelper: GeofenceManager

    /**
     * Overrides the detected activity using speed, with 2.5 m/s (9 km/h) as the threshold. WALKING
     * at 3 m/s becomes IN_VEHICLE, while RUNNING or ON_BICYCLE at 3 m/s stay as they are.
     * IN_VEHICLE at 1 m/s becomes UNKNOWN at 20 m accuracy but stays IN_VEHICLE at 60 m.
     */
    private suspend fun insertLocation(location: Location) {
        var detectedActivity = lastActivities?.lastActivity
            ?: ActivityEvents(-1, -1)

        val previousActivity = lastActivities?.previousActivity
            ?: ActivityEvents(-1, -1)

        if (detectedActivity.activityType != DetectedActivity.IN_VEHICLE && location.speed >= 2.5 &&
            detectedActivity.activityType != DetectedActivity.RUNNING && detectedActivity.activityType != DetectedActivity.ON_BICYCLE
        ) {
            detectedActivity = ActivityEvents(DetectedActivity.IN_VEHICLE, 0)
        } else if (location.speed >= 2.5 && detectedActivity.activityType == DetectedActivity.UNKNOWN && previousActivity.activityType == DetectedActivity.IN_VEHICLE) {
            detectedActivity = ActivityEvents(DetectedActivity.IN_VEHICLE, 0)
        } else if (detectedActivity.activityType == DetectedActivity.IN_VEHICLE && location.speed < 2.5 && location.accuracy < 40) {
            detectedActivity = ActivityEvents(DetectedActivity.UNKNOWN, 0)
        }

        // Fixes that arrive before the drive row is inserted, or after a short drive has been
        // stopped, are dropped.
        if (driveStarted && ::driveId.isInitialized) {
            val loc = LocationEntity(
                driveId = driveId,
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = location.accuracy,
                speed = location.speed,
                time = location.time,
                date = DateConverter.formatTime(location.time),
                activityType = detectedActivity.activityType
            )
            repository.insertLocation(loc)
        }

        if (lastActivityType != detectedActivity.activityType) {
            lastActivityType = detectedActivity.activityType
        }
    }

    // Set once the drive row has been stored; locations are only saved while it is true
    private var driveStarted: Boolean = false
    /**
     * ensureActivities runs first so insertLocation has default activities. updateDistances runs
     * before locationUpdated so the filter reflects this fix's speed. checkDriveFinished runs for
     * every fix, including rejected ones.
     */
    private suspend fun processLocation(location: Location) {
        userApplianceMutex.withLock {
            ensureActivities()
            updateDistances(location)

            if (locationUpdated(location)) {
                insertLocation(location)
                if (lastLocation == null) {
                    driveInfo = getDriveInformationUseCase.getDriveInformation(this@DriveTrackingService).driveInfo
                }
                lastLocation = location
            }
            checkDriveFinished(location)
        }
    }

    /**
     * The flag is set synchronously so that repeated low-speed fixes do not re-request while the
     * task is pending.
     */
    @SuppressLint("MissingPermission")
    private fun startActivityUpdates() {
        if (activityUpdatesStarted) return

        val task: Task<Void> = activityRecognitionClient.requestActivityTransitionUpdates(
            ActivityDetectionSettings.buildRequest(),
            activityIntent
        )

        task.addOnSuccessListener {
            Logger.debug("successful registration")
            activityUpdatesStarted = true
        }.addOnFailureListener { e: Exception ->
            Logger.error(e)
            activityUpdatesStarted = false
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            activitiesReceiver,
            IntentFilter("activity_detected_event")
        )
        activityUpdatesStarted = true
    }

    /**
     * Every ten minutes, if the last accepted fix is at least five minutes old (for example
     * seven), it finishes the drive the same way the stop receiver does. The runnable reposts
     * itself each time until onDestroy removes it.
     */
    private fun startPeriodicTask() {
        val interval = TimeUnit.MINUTES.toMillis(10)
        val periodicTask = object : Runnable {
            override fun run() {
                scope.launch {
                    // Before any fix has been accepted there is nothing to finish.
                    val locationOwner = lastLocation ?: return@launch

                    if ((System.currentTimeMillis() - locationOwner.time) < TimeUnit.MINUTES.toMillis(
                            5
                        )
                    ) return@launch

                    locationClient.removeUpdates()
                    val locations =
                        repository.getLocationsByDriveId(driveId)
                    val averageLocation = calculateAverageLocation(locations)
                    val vehicleLocations =
                        locations?.filter { it.activityType == DetectedActivity.IN_VEHICLE }
                    val vehicleCount = vehicleLocations?.size ?: 0
                    checkForStableDriveFinish(vehicleCount)
                    val idealLatestLocation =
                        if (vehicleCount >= 5 && vehicleLocations != null) vehicleLocations.maxByOrNull { it.time } else null
                    enableGeofencing(averageLocation ?: locationOwner, idealLatestLocation)
                }
                handler.postDelayed(this, interval)
            }
        }
        task = periodicTask
        handler.postDelayed(periodicTask, interval)
    }

    /**
     * Runs on every fix at 40 km/h or more and again in onDestroy, then clears the flag so a later
     * slow fix registers again.
     */
    private fun stopActivityUpdates() {
        val task: Task<Void> = activityRecognitionClient.removeActivityTransitionUpdates(activityIntent)
        task.addOnSuccessListener {
            activityIntent.cancel()
        }
            .addOnFailureListener { e: Exception ->
                Logger.error(
                    e
                )
            }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(activitiesReceiver)
        activityUpdatesStarted = false
    }

    private fun ensureActivities() {
        if (lastActivities == null) {
            lastActivities = Activities(
                ActivityEvents(-1, -1),
                ActivityEvents(-1, -1)
            )
        }
    }

    /**
     * Moving filters are the whole speed in m/s times 10 m, applied only when that whole speed is
     * a multiple of 3. 12.7 m/s gives 12 and 120 m; 13.4 m/s gives 13 and keeps the previous
     * filter. Slow fixes reset the filter to 10 m.
     */
    private fun updateDistanceFilter(speed: Float, moving: Boolean) {
        if (!moving) {
            distanceFilter = 10.0f
        } else {
            val speedValue = speed.toInt()
            val newDistanceFilter = speedValue * 10.0f
            if (speedValue % 3 == 0) {
                distanceFilter = newDistanceFilter
            }
        }
    }

    /**
     * The first fix is always accepted; after that, a fix needs at least distanceFilter metres
     * from the last accepted one.
     */
    private fun locationUpdated(location: Location): Boolean {
        val previous = lastLocation ?: return true
        val distance = location.distanceTo(previous)
        return distance >= distanceFilter
    }

    /**
     * Uses the truncated mean accuracy as the repository threshold: 8.9, 15.2 and 20.0 give
     * (8+15+20)/3 = 14. It returns null for a null or empty list, or when the repository finds no
     * match.
     */
    private suspend fun calculateAverageLocation(locations: List<LocationEntity>?): Location? {
        if (locations.isNullOrEmpty()) return null

        val avgAccuracy = locations.sumOf { it.accuracy.toInt() } / locations.size
        val repositoryLocation = repository.findSmallerAccuracy(driveId, avgAccuracy.toFloat())

        return repositoryLocation?.let { loc ->
            LocationMapper.toLocation(
                loc.latitude, loc.longitude,
                loc.accuracy, loc.time
            )
        }
    }

    /**
     * On Android 8+ the service must become foreground; on Android 10+ it declares the location
     * type. A SecurityException returns before the clients, the drive ID and the receivers are
     * set.
     */
    override fun onCreate() {
        couldStartForeground = true
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notification =
                    NotificationHelper.buildNotification(
                        this,
                        getString(NotificationStrings.title),
                        getString(NotificationStrings.text)
                    )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        50,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } else {
                    startForeground(50, notification)
                }
            } catch (e: SecurityException) {
                Logger.warn("SecurityException: ${e.message}. Stopping the service.")
                couldStartForeground = false
                return
            }
        }
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        locationClient = LocationClientImpl(applicationContext, fusedLocationClient)
        driveId = UUID.randomUUID().toString()
        currentTimesheetId = MileageTrackingPrefs.getTimesheetId()
        // The drive row is inserted asynchronously; driveStarted turns true only afterwards, so
        // earlier fixes are not stored.
        scope.launch {
            // Without a timesheet ID the service stops and no drive row is inserted.
            val drive = DriveEntity(
                id = driveId,
                timesheetId = currentTimesheetId ?: return@launch stopSelf(),
                isOngoing = true,
                regionLocation = null
            )
            repository.insertDrive(drive)
            driveStarted = true
            repository.updateDriveStatus(driveId)
        }
        activityRecognitionClient = ActivityRecognition.getClient(this)
        geoFenceHelper = GeofenceManager(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            stopReceiver,
            IntentFilter("stop_service_event")
        )
    }

    /**
     * Cancels the coroutines and the periodic task, and unregisters receivers only if onCreate
     * completed. It then calls DrivingFenceHelper.ensureFencesRegistered, clears the driving flag
     * and resets couldStartForeground.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        scope.cancel()
        task?.let {
            handler.removeCallbacks(it)
        }
        if (couldStartForeground) {
            stopActivityUpdates()
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver)
        }
        DrivingFenceHelper.ensureFencesRegistered(this)
        driving = false
        couldStartForeground = true
    }

    /**
     * A non-null task means updates are already being collected, so repeated start commands do not
     * add a second collector. Collection errors are printed and end the flow.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!couldStartForeground) {
            stopSelf()
            return START_NOT_STICKY
        }
        if (task != null) return START_STICKY
        startPeriodicTask()
        locationClient.locationUpdates(1000, 3000)
            .catch { it.printStackTrace() }
            .onEach {
                processLocation(it)
            }.launchIn(scope)
        // Existing geofences are cleared while the drive is tracked; a new one is registered when
        // the drive ends.
        MileageTrackingManager.removeGeoFences()
        driving = true
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Both functions read one flag shared by all instances; it is set in onStartCommand and
     * cleared in onDestroy.
     */
    companion object {
        private var driving: Boolean = false
        fun isDriving(): Boolean = driving
        fun isRunning(): Boolean = driving
    }
}
