/*
 * Drives background sync end to end against the local BackendServer: logIn and openTimeClock take
 * a user through LoginActivity into the main screen's time clock tab, then swap in a test
 * WorkManager so unique work can be inspected and its constraints released by hand. setNetwork
 * fakes connectivity changes through the shadowed ConnectivityManager, serverSheets reads what the
 * backend holds, and the local TimeSheetStore shows what the device keeps. Later tests reach the
 * app through a push message, a location event and notification intents instead. Users live in one
 * shared backend state, so every test signs in with its own account.
 */
package tech.branozo.atto

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.config.LocalizedLabels
import app.dao.TimeSheetStore
import app.notification.TimeOffNotifier
import app.timeclock2.TimeClockFragment
import com.google.firebase.messaging.RemoteMessage
import events.LocationEvent
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID
import app.teams.ui.MemberTimeSheetFragment
import app.teams.ui.TimeEntryDetailFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import rallelor.TimeOffRequestDetailsFragment
import stubs.backend.BackendServer
import stubs.backend.ClockRoutes
import stubs.backend.ReportRoutes
import stubs.backend.TimeOffRoutes
import tech.branozo.atto.activities.TimesheetCardActivity
import tech.branozo.atto.application.App
import tech.branozo.atto.location.services.FirebaseLocationService
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.services.AttoFirebaseMessagingService
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * Background sync: the time sheet sync waits for the network and retries a failed call, a location
 * fix is stamped on the open sheet, a sync push re-syncs the location settings, and a time-off
 * notification's tap shows its request.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest {
    /**
     * The test WorkManager installed in openTimeClock is cleared so the next test's App can set up
     * its own.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            // Members of companies with a paid plan and location tracking on, as the time clock asks.
            for (name in listOf("otto", "rory", "lana", "sina")) {
                val user = BackendServer.registerUser("$name@sync.example", "sync-1234", "${name.replaceFirstChar { it.uppercase() }} Sync")
                // getValue throws if registration created no company or settings entry for the
                // user.
                BackendServer.state.companies.getValue(user.currentCompany!!).isSubscribed = true
                BackendServer.state.userSettings.getValue(user.id!!).isLocationTrackingEnabled = true
            }
        }
    }

    private fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        // Each pass advances the main looper's clock by 100 ms, so delayed posts also run, and the
        // condition is checked after that; false is returned on timeout so callers assert it.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var main: BottomNavigationActivity

    /** Logs in through the login screen and opens the main screen it starts. */
    private fun logIn(email: String, password: String = "sync-1234"): Intent {
        // Location is on and all location permissions are granted before login, so the app finds
        // location available.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = password
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        // The login screen's next started activity is captured and handed back, because the main
        // screen is then built with that intent.
        assertTrue(waitUntil { shadowOf(login as Activity).nextStartedActivity?.also { next = it } != null })
        return next!!
    }

    /** Logs in and returns the time clock tab, with WorkManager's test driver and the app's worker factory. */
    private fun openTimeClock(email: String): TimeClockFragment {
        main = Robolectric.buildActivity(BottomNavigationActivity::class.java, logIn(email)).setup().get()
        val bar = main.bottomNavigation
        // The tab is chosen by its translated title, not by a fixed item id.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("time_clock") }.itemId
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing the delegate first lets the test helper install its own WorkManager; its
        // SynchronousExecutor runs work on the calling thread, and work enqueued from now on lands
        // in this instance.
        WorkManagerImpl.setDelegate(null)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        // single fails unless exactly one time clock fragment is attached.
        return main.supportFragmentManager.fragments.filterIsInstance<TimeClockFragment>().single()
    }

    private fun clockIn(clock: TimeClockFragment): TimeSheetResponse {
        clock.requireView().findViewById<View>(R.id.icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap stores an open sheet locally, and the call throws if none exists.
        return TimeSheetStore().getOpenTimeSheet()!!
    }

    /**
     * Throws unless exactly one run of that unique work is enqueued.
     */
    private fun pendingWork(name: String): WorkInfo =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single { it.state == WorkInfo.State.ENQUEUED }

    /**
     * Re-reads the work's current state by id, because the WorkInfo passed in is a snapshot.
     */
    private fun stateOf(work: WorkInfo): WorkInfo = WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!

    private fun serverSheets(email: String): List<TimeSheetResponse> {
        val company = BackendServer.state.account(email)!!.user.currentCompany!!
        // The backend's threads change these lists, so a copy is taken under its lock; an unknown
        // company gives an empty list.
        return synchronized(BackendServer) { ClockRoutes.timeSheets[company].orEmpty().toList() }
    }

    /** The device's network goes away or comes back, as Android tells the app's network callback. */
    private fun setNetwork(connected: Boolean) {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        // Both the active network info and the registered callbacks are updated, and the looper is
        // then idled so whatever the callbacks post runs before the caller checks.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, connected, state))
        val network = ShadowNetwork.newInstance(1)
        connectivity.networkCallbacks.forEach { if (connected) it.onAvailable(network) else it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun clockingInOfflineKeepsTheEntryOnTheDeviceAndSyncsItWhenTheNetworkReturns() {
        val clock = openTimeClock("otto@sync.example")
        setNetwork(false)
        // App.isNetworkAvailable reflects the shadowed network info set just above.
        assertFalse(App.isNetworkAvailable())

        val sheet = clockIn(clock)
        // The entry stays on the device; its sync waits for a network.
        assertFalse(sheet.isSynchronized)
        // The clock-in enqueued the sync, which stays enqueued while no network is available.
        val sync = pendingWork("synctimesheet")
        assertTrue(serverSheets("otto@sync.example").none { it.localId == sheet.localId })

        setNetwork(true)
        assertTrue(App.isNetworkAvailable())
        // Releasing the constraints runs the worker at once on the synchronous executor, so its
        // state is final on the next line.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(sync.id)
        assertEquals(WorkInfo.State.SUCCEEDED, stateOf(sync).state)
        val held = serverSheets("otto@sync.example").single { it.localId == sheet.localId }
        // The device's sheet is marked synced, under the id the server gave it.
        val stored = TimeSheetStore().getOpenTimeSheet()!!
        assertTrue(stored.isSynchronized)
        assertEquals(held.id, stored.timesheetId)
    }

    @Test
    fun aTimeSheetSyncWhoseCallFailsIsRetriedAndThenSent() {
        val clock = openTimeClock("rory@sync.example")
        val sheet = clockIn(clock)
        val sync = pendingWork("synctimesheet")
        // The connection to the server drops while the sync runs.
        val server = BackendServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(BackendServer) as MockWebServer
        val routes = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        }
        try {
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(sync.id)
        } finally {
            // The real routes come back even if the run throws, so later requests reach the
            // backend.
            server.dispatcher = routes
        }
        val retried = stateOf(sync)
        // The failed call made the worker ask for a retry: the work is enqueued again after one
        // attempt, and the local sheet is still unsynced.
        assertEquals(WorkInfo.State.ENQUEUED, retried.state)
        assertEquals(1, retried.runAttemptCount)
        assertFalse(TimeSheetStore().getOpenTimeSheet()!!.isSynchronized)

        // Its next attempt reaches the server.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(sync.id)
        // A retried work also waits out a backoff delay, so both constraints and delay are marked
        // met; the result is polled because it may not be ready at once.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(sync.id)
        assertTrue(waitUntil { stateOf(sync).state == WorkInfo.State.SUCCEEDED })
        assertNotNull(serverSheets("rory@sync.example").singleOrNull { it.localId == sheet.localId })
        assertTrue(TimeSheetStore().getOpenTimeSheet()!!.isSynchronized)
    }

    @Test
    fun aLocationFixWhileClockedInIsStampedOnTheOpenSheet() {
        val clock = openTimeClock("lana@sync.example")
        val sheet = clockIn(clock)
        val fix = Location("gps").apply { latitude = 52.52; longitude = 13.405; accuracy = 8f }
        // The location reading arrives as an app event bus post; idling the main looper lets its
        // subscribers run and enqueue the processing work.
        App.instance.eventBus.post(LocationEvent(fix))
        shadowOf(Looper.getMainLooper()).idle()

        // The work has no constraints, so WorkManager runs it at once.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("process-time-sheet-and-sync").get().single()
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        val stamped = TimeSheetStore().getAllTimeSheets().single { it.localId == sheet.localId }
        // The reading's coordinates become the open sheet's start latitude and longitude, stored
        // as strings.
        assertEquals("52.52", stamped.startLatitude)
        assertEquals("13.405", stamped.startLongitude)
    }

    @Test
    fun aSyncPushSendsTheLocationPermissionStateAndRestartsTracking() {
        val clock = openTimeClock("sina@sync.example")
        clockIn(clock)
        val userId = BackendServer.state.account("sina@sync.example")!!.user.id!!
        // Before the push, the server has the permission recorded as off.
        assertFalse(BackendServer.state.userSettings.getValue(userId).isEnabledLocationPermission)

        // The messaging service is created directly and handed a data message of type sync, as a
        // delivered push would be.
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("atto@fcm.googleapis.com").setData(mapOf("type" to "sync")).build())

        // Location is allowed and on: the server learns it, and tracking starts again.
        assertTrue(waitUntil { synchronized(BackendServer) { BackendServer.state.userSettings.getValue(userId).isEnabledLocationPermission } })
        assertNotNull(pendingWork("update-location"))
        // Drains every service start recorded so far; the sequence ends at the first null.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertTrue(started.any { it.component?.className == FirebaseLocationService::class.java.name })
    }

    @Test
    fun tappingATimeOffNotificationShowsTheRequest() {
        val owner = BackendServer.registerUser("owen@sync.example", "sync-1234", "Owen Sync")
        val member = BackendServer.registerUser("tess@sync.example", "sync-1234", "Tess Sync", 3, owner.currentCompany)
        val id = UUID.randomUUID().toString()
        synchronized(BackendServer) {
            // The request is put straight into the backend's time-off routes, under the lock its
            // threads use.
            TimeOffRoutes.requests[id] = TimeOffRoutes.Request(
                id, owner.currentCompany!!, member.uid, member.name!!, listOf("2030-08-03"), null, null, "Wedding", "2030-01-01"
            )
        }
        // Only the owner logs in; the returned intent is not used because the notification's
        // intent opens the main screen.
        logIn("owen@sync.example")
        // The notifier as the push service calls it for REQUEST_RECEIVED (see TimeOffPushTest).
        TimeOffNotifier.show(app, Bundle().apply {
            // Only the request id and title are supplied, and the title is how the posted
            // notification is found again.
            putString("time_off_request_id", id)
            putString("gcm.notification.title", "Time off request")
        })
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Time off request" }

        // Its content intent's saved intent starts the main screen, as tapping the notification
        // would.
        main = Robolectric.buildActivity(BottomNavigationActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        var details: TimeOffRequestDetailsFragment? = null
        // Looked up by tag on every call, since the details fragment and its view appear later; it
        // yields null until then.
        val requester = {
            details = main.supportFragmentManager.findFragmentByTag("TimeOffRequestDetailsFragment") as TimeOffRequestDetailsFragment?
            details?.view?.findViewById<View>(R.id.profileLineId)?.findViewById<TextView>(R.id.firstTextId)?.text?.toString()
        }
        assertTrue(waitUntil { requester() == "Tess Sync" })
    }

    @Test
    fun tappingATimesheetNotificationOpensTheTimeEntry() {
        val user = BackendServer.registerUser("tim@sync.example", "sync-1234", "Tim Sync")
        val day = LocalDate.now().minusDays(1)
        // Yesterday's entry runs from 08:00 to 12:00 and is stored straight in the report routes.
        synchronized(BackendServer) { ReportRoutes.entries.add(ReportRoutes.StoredEntry("sync-entry", user.uid, day, LocalTime.of(8, 0), LocalTime.of(12, 0), null, true)) }
        logIn("tim@sync.example")
        // The notification's data, as the system hands it to TimesheetCardActivity on a tap.
        val tap = Intent(app, TimesheetCardActivity::class.java).putExtra("timesheet_id", "7").putExtra("timesheet_local_id", "sync-entry")
            .putExtra("uid", user.uid).putExtra("member_id", user.id.toString()).putExtra("date", day.toString()).putExtra("is_time_entry", "1")
        val card = Robolectric.buildActivity(TimesheetCardActivity::class.java, tap).setup().get()
        // The card activity forwards the tap to the main screen, and the started intent is then
        // used to build it.
        val next = shadowOf(card).nextStartedActivity
        assertEquals(BottomNavigationActivity::class.java.name, next.component!!.className)

        // The day's answer waits until the pager has made its pages: the answer binds only the pages made by then.
        main = synchronized(BackendServer) {
            // The backend lock is held while waiting, so the day's answer cannot be served until a
            // TimeEntryDetailFragment exists; the wait's own result is not checked.
            Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get().also { m ->
                waitUntil { m.supportFragmentManager.fragments.filterIsInstance<MemberTimeSheetFragment>().firstOrNull()
                    ?.childFragmentManager?.fragments?.any { it is TimeEntryDetailFragment } == true }
            }
        }
        var time: CharSequence? = null
        // On timeout the message lists the attached fragments; the poll allows 20 seconds.
        assertTrue("${main.supportFragmentManager.fragments}", waitUntil(20) {
            val day = main.supportFragmentManager.fragments.filterIsInstance<MemberTimeSheetFragment>().firstOrNull()
            time = day?.childFragmentManager?.fragments?.filterIsInstance<TimeEntryDetailFragment>()?.firstOrNull()?.view
                ?.findViewById<TextView>(R.id.label_one)?.text
            time?.isNotEmpty() == true
        })
        // Four hours between start and end show as 4:00.
        assertEquals("4:00", time.toString()) // 08:00-12:00
    }
}
