/*
 * Checks what the app does with the device's position while the member is clocked in, from
 * clocking in with the time clock's button through local storage and WorkManager jobs to the
 * backend server's records. The two shadow classes send Robolectric's simulated GPS fixes to Play
 * services' fused location callbacks and record the geofences the app registers, in a map the
 * tests read. Each test logs in again through openMain, which first sets up WorkManager's test
 * driver; helpers then report fixes, run services the app started and release queued work by hand.
 * Server state lives for the whole class, so the tests run in name order and some of them undo
 * settings made by earlier tests.
 */
package tech.branozo.atto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.dao.LastLocationDao
import app.dao.TemporaryLocationsDao
import app.dao.TimeSheetStore
import java.time.Duration
import java.util.concurrent.TimeUnit
import tech.branozo.atto.workers.GeoFenceCheckWorker
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import android.app.PendingIntent
import tech.branozo.atto.network.dbModels.Reminders
import tech.branozo.atto.database.models.TemporaryLocations
import tech.branozo.atto.services.CheckGeoFenceLocationService
import app.timeclock2.TimeClockFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.backend.BackendServer
import stubs.backend.ClockRoutes
import stubs.backend.DashRoutes
import android.app.NotificationManager
import app.config.LocalizedLabels
import app.dao.FavoriteLocationDao
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import stubs.backend.MileageRoutes
import com.google.firebase.messaging.RemoteMessage
import tech.branozo.atto.location.services.FirebaseLocationService
import tech.branozo.atto.services.AttoFirebaseMessagingService
import tech.branozo.atto.application.App
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.launcher.LauncherActivity
import org.osmdroid.views.MapView
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.timeclock.oldimpl.services.SyncTimeSheetIntentService
import tech.branozo.atto.ui.timeclock.oldimpl.services.MovementIntentService
import tech.branozo.atto.ui.timeclock.oldimpl.services.MovementLocationService
import work.WorkScheduler

/**
 * The member's location while clocked in. The device's position is set through Robolectric's
 * LocationManager; the fused provider below passes the GPS fixes on, as Play services does on a device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationTest.FusedLocationProvider::class, LocationTest.GeofencingProvider::class])
// The geofence check's WorkManager is taken once per sandbox, so that test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LocationTest {
    /**
     * The device's fused location provider (Play services' FusedLocationProviderClient, which
     * Robolectric can't reach): each callback gets the device's GPS fixes.
     */
    @Implements(className = "com.google.android.gms.internal.location.zzbp", isInAndroidSdk = false)
    class FusedLocationProvider {
        /**
         * Keyed by callback, so removeLocationUpdates can find the LocationManager listener
         * created for it.
         */
        private val listeners = HashMap<LocationCallback, LocationListener>()
        /**
         * Looked up on each use, so it always comes from the current test's application.
         */
        private val manager get() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)

        @Implementation
        fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
            // Each GPS fix becomes a LocationResult holding just that one location.
            val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
            listeners[callback] = listener
            // A minimum time of 0 and distance of 0 pass on every simulated fix, and a null looper
            // falls back to the main one.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper ?: Looper.getMainLooper())
            // Returns a finished task, so the caller's listeners run at once.
            return Tasks.forResult(null)
        }

        @Implementation
        fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
            // An unknown callback is ignored.
            listeners.remove(callback)?.let { manager.removeUpdates(it) }
            return Tasks.forResult(null)
        }
    }

    /** Play services' GeofencingClient (zzbz, which Robolectric can't reach): the fences each PendingIntent holds. */
    @Implements(className = "com.google.android.gms.internal.location.zzbz", isInAndroidSdk = false)
    class GeofencingProvider {
        @Implementation
        fun addGeofences(request: GeofencingRequest, intent: PendingIntent): Task<Void> {
            // Writes to the companion's fences map, where the tests find it; a second call with
            // the same PendingIntent replaces its list.
            fences[intent] = request.geofences
            return Tasks.forResult(null)
        }

        @Implementation
        fun removeGeofences(intent: PendingIntent): Task<Void> {
            // Removes every fence registered under that PendingIntent.
            fences.remove(intent)
            return Tasks.forResult(null)
        }
    }

    @After
    fun releaseWorkManager() {
        // The map lives in the companion, so without this one test's fences would still be there
        // in the next test.
        fences.clear()
        // Clears WorkManager's singleton, so openMain in the next test can set up a new test
        // instance.
        WorkManagerImpl.setDelegate(null)
    }

    companion object {
        private const val EMAIL = "lou@mileage.example"
        /**
         * Stays 0 until startBackend sets it to the registered user's company.
         */
        private var companyId = 0
        /**
         * Filled by GeofencingProvider and read by the tests, keyed by the PendingIntent the app
         * registered.
         */
        private val fences = HashMap<PendingIntent, List<Geofence>>()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            val user = BackendServer.registerUser(EMAIL, "where-123", "Lou Locate")
            // !! fails at once if the server gave the user no company.
            companyId = user.currentCompany!!
            // A company with a paid plan, whose member has location tracking on.
            BackendServer.state.companies.getValue(companyId).isSubscribed = true
            // Both flags are set on the server before any login, so the app receives them when it
            // logs in.
            BackendServer.state.userSettings.getValue(user.id!!).isLocationTrackingEnabled = true
        }
    }

    /**
     * Unlike InviteTest's waitFor, this idles before each check and returns false on timeout, so
     * callers wrap it in assertTrue. The default 10 seconds with 20 ms sleeps allow about 500
     * polls.
     */
    private fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        // Reached only when done() stayed false up to the deadline.
        return false
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /** Logs in and opens the main screen. */
    private fun openMain(): BottomNavigationActivity {
        // Location and GPS are switched on, and the permissions granted, before any app code asks
        // for them.
        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // WorkManager's test driver, with the app's worker factory, stands in for the device's
        // (set first: the geofence check keeps the WorkManager it first meets).
        WorkManagerImpl.setDelegate(null)
        // The synchronous executor runs released work on the calling thread, and the app's worker
        // factory builds the workers.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = EMAIL
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "where-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        // The started intent is kept, so the main screen opens with whatever login passed to it.
        assertTrue(waitUntil { shadowOf(login as Activity).nextStartedActivity?.also { next = it } != null })
        // Built from login's intent, unlike InviteTest, so extras from login reach the main
        // screen.
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Logs in, opens the main screen and clocks in with the time clock tab's big button. */
    private fun clockIn(): BottomNavigationActivity {
        val main = openMain()
        // single() fails unless the main screen holds exactly one time clock fragment.
        val clock = main.supportFragmentManager.fragments.filterIsInstance<TimeClockFragment>().single()
        // The time clock's big button clocks the member in.
        clock.requireView().findViewById<View>(R.id.icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The clock-in leaves an open sheet with status 0; a null sheet fails this check too.
        assertEquals(0, TimeSheetStore().getOpenTimeSheet()?.status)
        return main
    }

    /** The device reports a GPS fix. */
    private fun moveTo(latitude: Double, longitude: Double, accuracy: Float = 8f, minutesAgo: Long = 0) {
        // simulateLocation delivers the fix to every listener registered for GPS, including the
        // fused callbacks.
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.accuracy = accuracy
            // The fix is back-dated; for example, minutesAgo = 6 gives a time 360,000 ms before
            // now.
            time = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo)
        })
        // Idling runs the listener callbacks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only RUNNING entries count, so finished or cancelled runs of the same unique work are left
     * out.
     */
    private fun running(uniqueWork: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueWork).get()
        .filter { it.state == WorkInfo.State.RUNNING }

    /** Runs a service the app started, as the device would. */
    private fun runStartedService(type: Class<out android.app.Service>) {
        // Each nextStartedService call takes one intent off the queue, so non-matching intents
        // before the match are used up. If none matches, the sequence ends at null and first()
        // throws.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == type.name }
        // The service is created and sent the intent the app started it with, with flags 0 and
        // start id 1.
        Robolectric.buildService(type, intent).create().startCommand(0, 1)
    }

    /** Runs the pending sheet sync once the network is there. */
    private fun runSync() {
        // single() fails unless exactly one sync is waiting.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("synctimesheet").get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // With the synchronous executor, meeting the constraints runs the sync here.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        // The test waits until the sync has succeeded, not merely run, so the server now holds the
        // sheet.
        assertTrue(waitUntil { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state == WorkInfo.State.SUCCEEDED })
    }

    @Test
    fun aLocationFixWhileClockedInReachesTheServer() {
        clockIn()
        val sheet = TimeSheetStore().getOpenTimeSheet()!!
        // Clocked in with no fix yet: the location worker waits for one.
        assertEquals(null, sheet.startLatitude)
        // The first fix after clock-in reaches the location worker through the fused callback.
        moveTo(59.3293, 18.0686)
        // The worker hands the fix to the sync service, which stamps it on the open sheet.
        runStartedService(SyncTimeSheetIntentService::class.java)
        // Only the local sheet has the coordinates at this point; the server gets them from
        // runSync.
        assertTrue(waitUntil { TimeSheetStore().getOpenTimeSheet()?.startLatitude != null })
        runSync()
        // The server keeps sheets per company, and the local id pairs its copy with the device's.
        val held = ClockRoutes.timeSheets[companyId].orEmpty().single { it.localId == sheet.localId }
        // The server holds the coordinates as strings, matching the fix's digits.
        assertEquals("59.3293", held.startLatitude)
        assertEquals("18.0686", held.startLongitude)
        // 8 is moveTo's default accuracy, so the fix's accuracy reaches the server unchanged.
        assertEquals(8f, held.startAccuracy!!, 0.01f)
    }

    @Test
    fun aClockedInMemberWhoLeavesThePlaceWhereSheStoppedIsTrackedAgain() {
        clockIn()
        // The first fix starts movement tracking for the open sheet.
        moveTo(59.3293, 18.0686)
        assertTrue(waitUntil { running("movement-worker").isNotEmpty() })
        // Kept so a later run can be told apart from this one by its id.
        val firstRun = running("movement-worker").single().id
        // She stays: ten minutes on, with no fix newer than five minutes, the place is kept as the
        // sheet's stop and the periodic geofence check is set.
        moveTo(59.3293, 18.0686, minutesAgo = 6)
        // Advances the looper's clock by 10 minutes, which lets the delayed stop check run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        val sheet = TimeSheetStore().getOpenTimeSheet()!!
        // Type 11 is the sheet's stop, per the comment above.
        assertTrue(waitUntil { TemporaryLocationsDao().getByTypeAndTimeSheetId(11, sheet.localId) != null })
        // single() fails unless exactly one geofence check was scheduled.
        val check = WorkManager.getInstance(app).getWorkInfosByTag(GeoFenceCheckWorker::class.java.name).get().single()
        // Releases the periodic check without waiting for its real interval.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(check.id)
        // The check samples her location for 15 seconds: she is now 200 m away.
        assertTrue(waitUntil { running("geofence-location-worker").isNotEmpty() })
        // 0.0018 degrees of latitude north of the stop, about 200 m at 111 km per degree.
        moveTo(59.3311, 18.0686)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // She has left the place: movement tracking runs again.
        assertTrue(waitUntil { running("movement-worker").any { it.id != firstRun } })
    }

    @Test
    fun aSyncPushWhileClockedInSendsTheMembersLocation() {
        clockIn()
        // The server's sync push: the member is clocked in with location tracking on.
        Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("atto@fcm.googleapis.com").setData(mapOf("type" to "sync")).build())
        // The location service it starts takes one fix and asks for the upload.
        runStartedService(FirebaseLocationService::class.java)
        // This fix is the one taken by the location service the push started.
        moveTo(59.3326, 18.0649)
        // The upload waits for a network, so the test meets its constraints by hand.
        val upload = WorkManager.getInstance(app).getWorkInfosForUniqueWork("update-location").get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(upload.id)
        val userId = BackendServer.state.account(EMAIL)!!.user.id!!
        // The server keeps the last location per user id.
        assertTrue(waitUntil { MileageRoutes.memberLocations[userId] != null })
        val held = MileageRoutes.memberLocations.getValue(userId)
        // A tolerance of 1e-9 requires the coordinates to arrive unchanged.
        assertEquals(59.3326, held.latitude, 1e-9)
        assertEquals(18.0649, held.longitude, 1e-9)
    }

    @Test
    fun bClockInAwayFromEveryJobSiteIsRefused() {
        // The company lets members clock in only at its job sites; its one site is 1 km north.
        BackendServer.state.companySettings.getValue(companyId).isClockInRestrict = true
        // The site is 0.009 degrees north, about 1,000 m, well beyond its 300 m radius.
        DashRoutes.jobSites[companyId] = mutableListOf(FavoriteLocation(id = 9101, companyId = companyId, name = "Yard",
            radius = "300", lat = 59.3383, lng = 18.0686))
        // The restriction and site are set on the server before login, so the app loads both.
        clockIn()
        // The fix must not come before the job sites are stored on the device, or there is nothing
        // to check it against.
        assertTrue(waitUntil { FavoriteLocationDao().getAll().isNotEmpty() })
        // The first fix of the new sheet is away from the site: the clock-in is refused.
        moveTo(59.3293, 18.0686)
        // The sync service compares the sheet's first fix with the stored sites.
        runStartedService(SyncTimeSheetIntentService::class.java)
        // The unsynced sheet is removed from the device, and the member is told.
        assertTrue(waitUntil { TimeSheetStore().getOpenTimeSheet() == null })
        // Notification id 8 is the one the refusal is posted under.
        val notice = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(8)
        // The title is compared through the same label lookup the app uses, not a fixed string.
        assertEquals(LocalizedLabels.translate("could_not_clock_in"), shadowOf(notice).contentTitle)
    }

    @Test
    fun cAClockInRefusedAfterItReachedTheServerIsDeletedThere() {
        // As above: clock-in only at the company's one job site, 1 km north.
        BackendServer.state.companySettings.getValue(companyId).isClockInRestrict = true
        DashRoutes.jobSites[companyId] = mutableListOf(FavoriteLocation(id = 9102, companyId = companyId, name = "Yard",
            radius = "300", lat = 59.3383, lng = 18.0686))
        // The activity is kept, since the test switches its tab later.
        val main = clockIn()
        assertTrue(waitUntil { FavoriteLocationDao().getAll().isNotEmpty() })
        val sheet = TimeSheetStore().getOpenTimeSheet()!!
        // The clock-in reaches the server before the first fix, which is away from the site.
        runSync()
        // Confirms the server really has the sheet before it is refused.
        assertTrue(ClockRoutes.timeSheets[companyId].orEmpty().any { it.localId == sheet.localId })
        // The member has the time clock tab open.
        val bar = main.bottomNavigation
        // The tab is found by its translated title, and first() throws if no item has it.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("time_clock") }.itemId
        shadowOf(Looper.getMainLooper()).idle()
        moveTo(59.3293, 18.0686)
        // The fix lies 1 km from the 300 m site, so the sync service refuses the sheet.
        runStartedService(SyncTimeSheetIntentService::class.java)
        // The refused sheet is deleted on the server, then on the device, once a network is there.
        var delete: WorkInfo? = null
        // The delete is queued after the service runs, so the test polls until it shows up.
        assertTrue(waitUntil {
            delete = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync-delete-time-sheet-by-id").get().firstOrNull()
            delete != null
        })
        // The delete has an initial delay and network constraints, and both are released here.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(delete!!.id)
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(delete!!.id)
        assertTrue(waitUntil { ClockRoutes.timeSheets[companyId].orEmpty().none { it.localId == sheet.localId } })
        // The device copy is dropped only after the server delete, so both checks wait.
        assertTrue(waitUntil { TimeSheetStore().getOpenTimeSheet() == null })
    }

    @Test
    fun dAFixHandedToTheMovementIntentServiceIsKeptOnTheSheetsPath() {
        clockIn()
        val sheet = TimeSheetStore().getOpenTimeSheet()!!
        // A speed of 3 m/s puts this fix above the 2.7 m/s limit.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.3301; longitude = 18.0702; accuracy = 9f; speed = 3f }
        // The fix travels in the intent extra "location", as the service reads it.
        Robolectric.buildService(MovementIntentService::class.java, Intent().putExtra("location", fix)).create().startCommand(0, 1)
        // Faster than 2.7 m/s: a point of movement (type 12).
        assertTrue(waitUntil { TemporaryLocationsDao().getByTypeAndTimeSheetId(12, sheet.localId)?.latitude == 59.3301 })
    }

    @Test
    fun eTheMovementLocationServiceKeepsTheClockedInMembersFixes() {
        clockIn()
        val sheet = TimeSheetStore().getOpenTimeSheet()!!
        // Only the movement service listens for fixes here.
        WorkScheduler.cancelLocationWork(app)
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildService(MovementLocationService::class.java).create().startCommand(0, 1)
        // The service's flag is up as soon as it has handled its start command.
        assertTrue(MovementLocationService.isRunning)
        moveTo(59.3301, 18.0702)
        // Any stored location of the sheet with the fix's latitude passes.
        assertTrue(waitUntil { TemporaryLocationsDao().getByTimeSheetLocalId(sheet.localId).any { it.latitude == 59.3301 } })
    }

    @Test
    fun fLeavingTheFenceWhereSheStoppedStartsTrackingHerAgain() {
        clockIn()
        val sheet = TimeSheetStore().getOpenTimeSheet()!!
        // Before the exit there is no movement tracking running.
        assertTrue(running("movement-worker").isEmpty())
        // Play services reports the exit from the sheet's fence (GeoFenceRepository's) to its receiver.
        val fence = Geofence.Builder().setRequestId(sheet.localId).setCircularRegion(59.3293, 18.0686, 50f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build()
        // The fence is written to a parcel and marshalled to bytes, the form the receiver reads
        // from the geofence list extra.
        val parcel = Parcel.obtain().also { (fence as Parcelable).writeToParcel(it, 0) }
        // The intent carries the exit transition and the one-fence list the receiver reads.
        app.sendBroadcast(Intent().setClassName(app, "tech.branozo.atto.location.geofencing.GeoFenceBroadcastReceiver")
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall())))
        // marshall() has already copied the bytes, so the parcel can be recycled once the
        // broadcast is sent.
        parcel.recycle()
        // The exit from the sheet's fence restarts movement tracking.
        assertTrue(waitUntil { running("movement-worker").isNotEmpty() })
        // Cancels the movement work this test started.
        WorkScheduler.cancelMovementWork(app)
    }

    @Test
    fun gTheGeofenceCheckServiceFindsHerAwayFromWhereSheStoppedAndTracksHerAgain() {
        clockIn()
        WorkScheduler.cancelLocationWork(app)
        // The check GeoFenceCheckWorker starts before Android 12, for the place where she stopped.
        val region = TemporaryLocations(latitude = 59.3293, longitude = 18.0686, type = 11)
        // The region goes in as the "region" extra, where the service reads it.
        val check = Robolectric.buildService(CheckGeoFenceLocationService::class.java,
            Intent(app, CheckGeoFenceLocationService::class.java).putExtra("region", region)).create().startCommand(0, 1)
        // Over its 15 seconds she is 200 m away.
        moveTo(59.3311, 18.0686)
        // Runs the service's 15-second sampling window on the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The service stops itself once it has finished its check.
        assertTrue(shadowOf(check.get()).isStoppedBySelf)
        // Destroying it after it stops matches its normal life cycle on a device.
        check.destroy()
        // Having found the member away, the check restarts movement tracking.
        assertTrue(waitUntil { running("movement-worker").isNotEmpty() })
        WorkScheduler.cancelMovementWork(app)
    }

    @Test
    fun hArrivingAtAJobSiteWithNoSheetOpenRemindsHerToClockIn() {
        BackendServer.state.userSettings.getValue(BackendServer.state.account(EMAIL)!!.user.id!!).apply {
            isEnterJobSite = true
            // Weekend days are set to working days in the reminder settings, with the enter-site
            // reminder on.
            reminders = Reminders(workingDaySaturday = true, workingDaySunday = true)
        }
        // The site is 1 km north with a 300 m radius; the test delivers the entry itself.
        DashRoutes.jobSites[companyId] = mutableListOf(FavoriteLocation(id = 9103, companyId = companyId, name = "Depot",
            radius = "300", lat = 59.3383, lng = 18.0686))
        // Only the main screen opens: no sheet is opened, which the reminder depends on.
        openMain()
        // The main screen's lists put one fence around the site, aimed at the job-site receiver.
        var site: Map.Entry<PendingIntent, List<Geofence>>? = null
        // Looks for the one registered PendingIntent whose saved intent targets the job-site
        // receiver; other fences are ignored.
        assertTrue(waitUntil { site = fences.entries.singleOrNull { shadowOf(it.key).savedIntent.component?.className ==
            "tech.branozo.atto.location.geofencing.JobSitesGeofenceBroadcastReceiver" }; site != null })
        // single() fails unless that PendingIntent holds exactly one fence.
        val fence = site!!.value.single()
        // The fence's request id is the site's id as text, 9103.
        assertEquals("9103", fence.requestId)
        // She arrives there with no sheet open: Play services reports the entry through the fence's PendingIntent.
        val parcel = Parcel.obtain().also { (fence as Parcelable).writeToParcel(it, 0) }
        // Sending the PendingIntent with a fill-in intent carries the entry transition and the
        // marshalled fence to the receiver.
        site!!.key.send(app, 0, Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall())))
        parcel.recycle()
        shadowOf(Looper.getMainLooper()).idle()
        // Notification id 6 is the one the reminder is posted under.
        val notice = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(6)
        // The reminder text must name the site.
        assertTrue(shadowOf(notice).contentText.contains("Depot"))
    }

    @Test
    fun iReopeningTheAppShowsTheLastLocationOnTheTimeClocksMap() {
        // Server state lasts across tests, so the clock-in restriction set in b and c is turned
        // off here.
        BackendServer.state.companySettings.getValue(companyId).isClockInRestrict = false // b and c set it
        clockIn()
        moveTo(59.3293, 18.0686)
        runStartedService(SyncTimeSheetIntentService::class.java)
        // Type 0 is the last location the sync service stores for the sheet.
        assertTrue(waitUntil { LastLocationDao.getByType(0) != null })
        // She reopens the app: the launcher opens the main screen, whose time clock shows the kept location.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val clock = main.supportFragmentManager.fragments.filterIsInstance<TimeClockFragment>().single()
        // The map is on the time clock fragment's own view.
        val map = clock.requireView().findViewById<MapView>(R.id.mapView)
        assertEquals(View.VISIBLE, map.visibility)
        // A tolerance of 1e-4 degrees, about 11 m, allows for the map's own rounding of its
        // center.
        assertEquals(59.3293, map.mapCenter.latitude, 1e-4)
    }

    @Test
    fun jTheLocationWorkEndsOnceItHasHandedOnItsFix() {
        clockIn()
        // The location work runs as soon as the member has clocked in, before any fix.
        assertTrue(running("location-worker").isNotEmpty())
        moveTo(59.3293, 18.0686)
        // Once the fix is handed on, no run of the location work is left running.
        assertTrue(waitUntil { running("location-worker").isEmpty() })
    }

    @Test
    fun kTwoSheetsDeletedOneAfterTheOtherAreBothDeletedOnTheServer() {
        clockIn()
        val sheet = TimeSheetStore().getOpenTimeSheet()!!
        // The first sheet must be on the server before it is deleted.
        runSync()
        // The synced sheet is deleted, then at once a second one the server never had.
        WorkScheduler.scheduleDeleteTimeSheetById(app, sheet.localId)
        // A local id the server never had, so deleting it on the server finds nothing.
        WorkScheduler.scheduleDeleteTimeSheetById(app, "never-synced")
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Each poll releases every delete still waiting, so one queued behind the other is
        // released on a later poll.
        assertTrue(waitUntil {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync-delete-time-sheet-by-id").get()
                .filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setInitialDelayMet(it.id); driver.setAllConstraintsMet(it.id) }
            // Done once the synced sheet is no longer on the server.
            ClockRoutes.timeSheets[companyId].orEmpty().none { it.localId == sheet.localId }
        })
    }
}
