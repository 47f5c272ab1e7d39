/*
 * Drives the app's mileage features end to end under Robolectric, against a backend started once
 * for the class whose mileage routes record what the app sends. Each test logs in through the
 * login screen as one of the users registered up front and gets the main screen back. It then
 * works one feature: drives written into the tracker's database and uploaded by the sync worker,
 * the drive dialog, company mileage settings, the driving fence that starts the tracking service,
 * or the manual-drive screen and its location picker. The users and backend state are shared by
 * all tests, so each test tells its data apart by drive id, timesheet, user or company.
 * `waitUntil` pumps the main looper while polling, `offMain` moves database calls off the main
 * thread, and `runDriveUpload` must run before any recorded drive can reach the server.
 */
package tech.branozo.atto

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Looper
import android.view.View
import app.dashboard.DashboardFragment
import app.teams.ui.ReportsFragment
import app.reports.model.ReportsTeamFragment
import app.teams.ui.TeamMembersFragment
import app.timesheet.ReportsHost
import app.timesheet.TimesheetDetailsFragment
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRoutePointBody
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.widget.SwitchCompat
import app.mileage.MileageTrackingManager
import androidx.lifecycle.ViewModelProvider
import app.drive.DriveLocationPickerViewEntity
import app.drive.args.ValroMexFragmentArgs
import valromex.viewmodel.CreateRouteViewModel
import valromex.viewmodel.ValroMexFragment
import tech.branozo.atto.ui.settings.mileageTracker.presentation.MileageTrackerSettingsFragment
import app.config.LocalizedLabels
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import tech.branozo.atto.application.App
import app.database.entities.DriveEntity
import app.database.entities.LocationEntity
import app.dao.TimeSheetStore
import app.mileage.drives.MileageDrivesFragment
import app.mileage.prefs.MileageTrackingPrefs
import app.mileage.settings.MileageTrackerSettingsStore
import com.google.gson.Gson
import tech.branozo.atto.ui.settings.mileageTracker.data.MileageTrackerSettingsRaw
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import lanladex.LanlaDexDialogLauncher
import com.google.android.gms.awareness.fence.FenceState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.location.Location
import android.location.LocationManager
import app.member.report.MemberReportFragment
import app.member.report.MemberReportFragmentArgs
import app.shifts.tabs.JobCodeFilter
import java.time.DayOfWeek
import java.time.LocalDate
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import stubs.backend.BackendServer
import stubs.backend.MileageRoutes
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.settings.SettingsFragment
import tech.branozo.mileagetracking.data.db.MileageTrackingDatabase
import tech.branozo.mileagetracking.services.DriveTrackingService
import tech.branozo.mileagetracking.workers.SyncDrivesWorker

/**
 * Mileage: a drive the tracker records shows on the drives screen and is uploaded once it ends.
 */
@RunWith(RobolectricTestRunner::class)
class MileageTest {
    /**
     * Clears the WorkManager singleton after each test, so the test instance made by
     * `runDriveUpload` for one test's activity is not reused by the next test.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once for the class; every user below exists before the first test logs in.
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            // Each test logs in as its own user, so its drives, settings and timesheets do not
            // land on another test's account on the shared backend.
            BackendServer.registerUser("mia@mileage.example", "drive-123", "Mia Miles")
            BackendServer.registerUser("finn@mileage.example", "fence-123", "Finn Fence")
            BackendServer.registerUser("nora@mileage.example", "rate-123", "Nora Rate")
            BackendServer.registerUser("otto@mileage.example", "auto-123", "Otto Auto")
            BackendServer.registerUser("tess@mileage.example", "track-123", "Tess Track")
            BackendServer.registerUser("kai@mileage.example", "unit-123", "Kai Kilometre")
            // An employee (role 3) of Mia's company.
            BackendServer.registerUser("mats@mileage.example", "manual-123", "Mats Manual", 3,
                BackendServer.state.account("mia@mileage.example")!!.user.currentCompany)
            // A second employee in the same company, used by the location-picker tests, which find
            // their saved drive by this user's uid alone.
            BackendServer.registerUser("pia@mileage.example", "picker-123", "Pia Picker", 3,
                BackendServer.state.account("mia@mileage.example")!!.user.currentCompany)
        }
    }

    /**
     * Idles the main looper before each check, so a condition met by pending main-thread work is
     * seen in the same round. It returns true as soon as `done` holds and false at the deadline;
     * with the default 10 s and 20 ms sleeps that is about 500 rounds. Most callers wrap it in
     * `assertTrue`.
     */
    private fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Fills in and submits the login form, then builds the main screen with the intent login
     * started, so the main screen gets login's extras. The assertion fails the test when login
     * starts nothing within 10 s.
     */
    private fun logIn(email: String = "mia@mileage.example", password: String = "drive-123"): BottomNavigationActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = password
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        assertTrue(waitUntil { shadowOf(login as Activity).nextStartedActivity?.also { next = it } != null })
        return Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get()
    }

    /** The tracker's database refuses the main thread, as on a device. */
    private fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Each step of `second` moves the point 0.001 degrees north and 1000 ms later. For example,
     * second 2 gives latitude 59.332, a time of base + 2000 and a date string ending in ":02".
     */
    private fun point(driveId: String, second: Int, speed: Float) = LocationEntity(
        driveId = driveId, latitude = 59.33 + second * 0.001, longitude = 18.06, accuracy = 5f,
        speed = speed, time = 1_700_000_000_000L + second * 1000L, date = "2026-12-13 10:00:%02d".format(second),
        activityType = 0
    )

    /** Runs the upload the tracker asks for when a drive ends, through WorkManager. */
    private fun runDriveUpload(main: Activity) {
        // The upload waits for a network: WorkManager's test driver, with the app's worker factory,
        // stands in for the device's constraint tracking.
        WorkManagerImpl.setDelegate(null)
        // The app's worker factory lets `SyncDrivesWorker` be built with its dependencies. The
        // synchronous executor runs work on the thread that releases it, rather than on a
        // background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(main, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        SyncDrivesWorker.enqueue(main)
        // `single()` fails the test unless exactly one work request is queued under the unique
        // name "sync-drives".
        val work = WorkManager.getInstance(main).getWorkInfosForUniqueWork("sync-drives").get().single()
        // Declares the network and any other constraints met, which is what lets the queued upload
        // run at all.
        WorkManagerTestInitHelper.getTestDriver(main)!!.setAllConstraintsMet(work.id)
        // A failed run never reaches SUCCEEDED, nor does a run left to retry, so either case fails
        // this assertion at the deadline.
        assertTrue(waitUntil {
            WorkManager.getInstance(main).getWorkInfoById(work.id).get()!!.state == WorkInfo.State.SUCCEEDED
        })
    }

    @Test
    fun aRecordedDriveShowsOnTheDrivesScreenAndIsUploadedWhenItEnds() {
        val main = logIn()
        // What the tracking service writes while driving: the ongoing drive and its fixes.
        val database = MileageTrackingDatabase.getInstance()!!
        // The third argument marks the drive as ongoing; the `copy` further down flips that flag
        // to end the drive.
        val drive = DriveEntity("drive-mia-1", "timesheet-7", true, null)
        offMain {
            database.getMileageDao().insert(drive)
            (0 until 3).forEach { database.getTripDao().insert(point(drive.id, it, 15f)) }
        }

        // The drives screen is the mileage page of a member's week in the older timesheets screen (its team page, her row);
        // the team reports of the timesheets tab show the server's drives instead, so the older screen is hosted here.
        val host = ReportsHost()
        // `commitNow` makes the host's view exist before the next line looks up its tabs.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "ReportsHost").commitNow()
        val tabs = host.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // The tab is found by its translated label rather than by position; `first` throws if no
        // tab carries it.
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == LocalizedLabels.translate("team") })!!.select()
        var rows: RecyclerView? = null
        assertTrue(waitUntil {
            // The list is looked up again on each poll, because the team page's fragment only
            // appears after the tab switch is processed.
            rows = host.childFragmentManager.fragments.filterIsInstance<TeamMembersFragment>().firstOrNull()
                ?.view?.findViewById(R.id.shimmerList2Recycler)
            (rows?.childCount ?: 0) > 0
        })
        rows!!.getChildAt(0).performClick()
        var reports: ReportsFragment? = null
        assertTrue(waitUntil {
            reports = host.childFragmentManager.fragments.filterIsInstance<ReportsFragment>().firstOrNull()
            // Four tabs mean the member's report has finished laying out its pages; index 2 is
            // selected next as the mileage page.
            reports?.view?.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 4
        })
        reports!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        var fragment: MileageDrivesFragment? = null
        assertTrue(waitUntil {
            fragment = reports!!.childFragmentManager.fragments.filterIsInstance<MileageDrivesFragment>().firstOrNull()
            fragment?.view != null
        })
        val drives = fragment!!
        val ongoing = drives.requireView().findViewById<TextView>(R.id.ongoingDrive)
        assertTrue(waitUntil { ongoing.text.toString() == "Ongoing drive with id: drive-mia-1" })
        val list = drives.requireView().findViewById<RecyclerView>(R.id.drivesList)
        // One row per stored location point: the three inserted above.
        assertEquals(3, list.adapter!!.itemCount)
        // Each row shows a point's date string, so the first bound row must carry one of the
        // inserted times.
        assertTrue(waitUntil { list.childCount == 3 && list.getChildAt(0).findViewById<TextView>(android.R.id.text1).text.startsWith("2026-12-13 10:00:0") })

        // The drive ends: the service closes it and asks for the upload.
        offMain { database.getMileageDao().update(drive.copy(isOngoing = false)) }
        // Upload runs only after the drive is closed, as the tracker does when a drive ends.
        runDriveUpload(main)
        val uploaded = MileageRoutes.drives.single { it.body.uuid == "drive-mia-1" }
        assertEquals("timesheet-7", uploaded.body.timesheetId)
        assertEquals(3, uploaded.body.driveWaypoints.size)
        assertEquals(BackendServer.state.account("mia@mileage.example")!!.user.id, uploaded.userId)
        // After a successful upload, the local copy of the drive is gone.
        assertNull(offMain { database.getMileageDao().findById("drive-mia-1") })
    }

    @Test
    fun aDriveTheServerAlreadyHoldsCountsAsUploaded() {
        val main = logIn()
        val database = MileageTrackingDatabase.getInstance()!!
        // Inserted already ended, so the first upload takes it straight away.
        val drive = DriveEntity("drive-mia-2", "timesheet-8", false, null)
        offMain {
            database.getMileageDao().insert(drive)
            database.getTripDao().insert(point(drive.id, 0, 14f))
        }
        runDriveUpload(main)
        // The second upload of the same drive is refused with 422, which the app takes as done.
        offMain { database.getMileageDao().insert(drive) }
        // `runDriveUpload` still asserts SUCCEEDED here, so the refused second upload must count
        // as success for the worker.
        runDriveUpload(main)
        // The server keeps exactly one copy, and the local drive is removed after the second
        // attempt too.
        assertEquals(1, MileageRoutes.drives.count { it.body.uuid == "drive-mia-2" })
        assertNull(offMain { database.getMileageDao().findById("drive-mia-2") })
    }

    @Test
    fun aDriveOpensInItsDialogWhereItsNoteIsSavedAndItIsDeleted() {
        val main = logIn()
        // A drive the tracker recorded and uploaded.
        val database = MileageTrackingDatabase.getInstance()!!
        offMain {
            database.getMileageDao().insert(DriveEntity("drive-mia-3", "timesheet-9", false, null))
            (0 until 3).forEach { database.getTripDao().insert(point("drive-mia-3", it, 16f)) }
        }
        runDriveUpload(main)
        val uploaded = MileageRoutes.drives.single { it.body.uuid == "drive-mia-3" }

        // The drive's row opens its dialog, as the drives list does (row 0, the member's name).
        var deleted: String? = null
        var updated = false
        // The server's id for the drive opens the dialog, with row position 0 and the member's
        // name. The callbacks record a delete and a note update.
        LanlaDexDialogLauncher.show(main.supportFragmentManager, uploaded.id.toString(), 0, "Mia Miles",
            { deleted = it }, { updated = true })
        var dialog: DialogFragment? = null
        assertTrue(waitUntil {
            // Text in `textOne` means the dialog has loaded the drive from the server.
            dialog = main.supportFragmentManager.findFragmentByTag("LanlaDexDialog") as DialogFragment?
            dialog?.view?.findViewById<TextView>(R.id.textOne)?.text?.isNotEmpty() == true
        })

        // A note typed and confirmed with the keyboard's Done is saved on the server.
        val notes = dialog!!.requireView().findViewById<EditText>(R.id.notesEditText)
        notes.setText("Client visit")
        // Sends the keyboard's Done action, which is what saves the note; no button is tapped.
        notes.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(waitUntil { updated })
        // Read back from the record the backend holds for this drive.
        assertEquals("Client visit", uploaded.note)

        // Delete removes the drive from the server and hands the row back to the list.
        dialog!!.requireView().findViewById<View>(R.id.deleteDriveButton).performClick()
        assertTrue(waitUntil { deleted != null })
        // The row position passed at open (0) comes back as the string "0", for the list to drop
        // that row.
        assertEquals("0", deleted)
        assertFalse(MileageRoutes.drives.any { it.body.uuid == "drive-mia-3" })
        assertTrue(waitUntil { main.supportFragmentManager.findFragmentByTag("LanlaDexDialog") == null })
    }

    @Test
    fun aDriveDialogOpenWhenTheScreenIsRecreatedShowsItsDriveAgain() {
        // Rebuilds the main screen from the intent login produced and keeps the controller,
        // because `recreate()` needs it.
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, logIn().intent).setup()
        val database = MileageTrackingDatabase.getInstance()!!
        offMain {
            database.getMileageDao().insert(DriveEntity("drive-mia-4", "timesheet-10", false, null))
            database.getTripDao().insert(point("drive-mia-4", 0, 16f))
        }
        runDriveUpload(main.get())
        val uploaded = MileageRoutes.drives.single { it.body.uuid == "drive-mia-4" }
        LanlaDexDialogLauncher.show(main.get().supportFragmentManager, uploaded.id.toString(), 0, "Mia Miles", {}, {})
        // Lets the dialog be added before the screen is recreated, so it is part of the saved
        // state.
        shadowOf(Looper.getMainLooper()).idle()
        // A rotation: the system makes the screen and the dialog again from their saved state.
        main.recreate()
        // The restored dialog must load its drive again from the saved id, shown by `textOne`
        // filling.
        assertTrue(waitUntil {
            (main.get().supportFragmentManager.findFragmentByTag("LanlaDexDialog") as DialogFragment?)
                ?.view?.findViewById<TextView>(R.id.textOne)?.text?.isNotEmpty() == true
        })
    }

    @Test
    fun theMainScreenBringsTheCompanysMileageSettingsToTheDevice() {
        // The company drives in kilometres, at 0.58 a kilometre, with tolls and parking tracked.
        val account = BackendServer.state.account("nora@mileage.example")!!
        MileageRoutes.settings[BackendServer.state.company(account).id] = MileageTrackerSettingsRaw(true, 0.58, true, true, true)
        val main = logIn("nora@mileage.example", "rate-123")
        // Reads the default shared-preferences file (package name + "_preferences", mode 0), which
        // the test expects the main screen's sync to have written.
        val store = MileageTrackerSettingsStore(main.getSharedPreferences(main.packageName + "_preferences", 0), Gson())
        // Polls until the server's 0.58 rate appears, which shows the sync has stored this
        // company's settings.
        assertTrue(waitUntil { store.get().mileageRate == 0.58 })
        val settings = store.get()
        assertTrue(settings.useMetricUnits && settings.trackParkingFeesTolls && settings.automaticMileageTracking)
    }

    /** A clocked-in member of a company with mileage tracking on starts driving: the awareness API's driving fence fires. */
    private fun startDriving(email: String, password: String): Pair<BottomNavigationActivity, TimeSheetResponse> {
        // The company has mileage tracking on; init brings the setting at login.
        val account = BackendServer.state.account(email)!!
        // `getValue` throws if the company has no settings entry. The flag is set before login
        // because login's init is where the app reads it.
        BackendServer.state.companySettings.getValue(BackendServer.state.company(account).id).isMileageTrackingEnabled = true
        val main = logIn(email, password)
        // Grants location and activity-recognition permissions, including background location,
        // before the fence fires.
        shadowOf(main.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION
        )
        // A clocked-in timesheet, as the time clock stores it.
        val sheet = TimeSheetResponse(start = "2026-12-14 08:00:00", startTime = 1_765_699_200_000L)
        // Stored as the open timesheet that a started drive attaches to.
        TimeSheetStore().insertTimeSheet(sheet)

        // The awareness API reports that the user started driving.
        val receiver = Class.forName("tech.branozo.mileagetracking.awarenessapi.DrivingFenceReceiver")
            .getDeclaredConstructor().newInstance() as BroadcastReceiver
        // The intent carries the fence key and a TRUE state as extras, which the receiver takes as
        // the user starting to drive.
        receiver.onReceive(main, Intent()
            .putExtra("com.google.android.gms.awareness.fence.FENCE_KEY", "start_driving_fence_key")
            .putExtra("com.google.android.gms.awareness.fence.CURRENT_STATE", FenceState.TRUE))
        return main to sheet
    }

    @Test
    fun theTimeSheetsMileageShowsTheCompanysDistanceUnit() {
        // Kai's company measures in kilometres; a 10-mile drive of this week.
        val kai = BackendServer.state.account("kai@mileage.example")!!.user
        // The settings are set before login, so the main screen's sync brings the kilometre
        // setting to the device.
        MileageRoutes.settings[kai.currentCompany!!] = MileageTrackerSettingsRaw(false, 0.5, true, false, true)
        // A manual drive of 10.0 miles dated today, so it falls in the current week that the
        // timesheets screen shows.
        MileageRoutes.manualDrives.add(MileageRoutes.ManualDrive(950, kai.id!!, ManualRouteBody("kai-drive", kai.uid, "08:00", "08:30",
            "Depot", "Site", 0.0, 0.0, LocalDate.now().toString(), "", listOf(ManualRoutePointBody(0.0, 0.0), ManualRoutePointBody(0.1, 0.1))), 10.0))
        val main = logIn("kai@mileage.example", "unit-123")
        val store = MileageTrackerSettingsStore(main.getSharedPreferences(main.packageName + "_preferences", 0), Gson())
        // The screen is opened only after the metric setting is stored, so it formats the distance
        // in kilometres.
        assertTrue(waitUntil { store.get().useMetricUnits })

        // The older timesheets screen's overview page shows the time sheet's mileage.
        val host = ReportsHost()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "ReportsHost").commitNow()
        // 10 miles × 1.609344 = 16.09 km, which appears as "16.1 km" with one decimal.
        assertTrue(waitUntil {
            host.childFragmentManager.fragments.filterIsInstance<TimesheetDetailsFragment>().firstOrNull()?.view
                ?.let { v -> ArrayList<View>().also { v.findViewsWithText(it, "16.1 km", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() } == true
        })
    }

    @Test
    fun theDrivingFenceStartsTrackingForTheOpenTimesheet() {
        val (main, sheet) = startDriving("finn@mileage.example", "fence-123")
        // `generateSequence` keeps taking started services until the queue returns null, so every
        // service started so far is checked.
        val started = generateSequence { shadowOf(main.application).nextStartedService }.toList()
        assertTrue(started.any { it.component?.className == DriveTrackingService::class.java.name })
        // The tracker keeps the open timesheet's local id, so the drive it records belongs to that
        // timesheet.
        assertEquals(sheet.localId, MileageTrackingPrefs.INSTANCE.timesheetId)
    }

    @Test
    @Config(shadows = [LocationTest.FusedLocationProvider::class, LocationTest.GeofencingProvider::class])
    fun aTrackedDriveIsStoredUploadedAndListedInTheMembersMiles() {
        // GPS is enabled on the shadow location manager before driving starts, so the service can
        // receive simulated locations.
        val gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        gps.setLocationEnabled(true)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val (main, sheet) = startDriving("tess@mileage.example", "track-123")
        // The tracking service the fence started follows the device's fixes.
        val started = generateSequence { shadowOf(main.application).nextStartedService }.first { it.component?.className == DriveTrackingService::class.java.name }
        // Runs the service from the fence's intent, with `onStartCommand` given flags 0 and start
        // id 1.
        val service = Robolectric.buildService(DriveTrackingService::class.java, started).create().startCommand(0, 1)
        val drives = MileageTrackingDatabase.getInstance()!!.getMileageDao()
        // Filters by this test's timesheet, so ongoing drives left by other tests are not counted.
        val ongoing = { offMain { drives.findByOngoing(true) }.filter { it.drive.timesheetId == sheet.localId } }
        assertTrue(waitUntil { ongoing().size == 1 })
        // Six fixes 0.01 degrees apart northwards, at 18 km/h.
        for (i in 0 until 6) {
            // Each point must be stored before the next is sent: after point i, the drive holds i
            // + 1 locations.
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 59.33 + i * 0.01; longitude = 18.06; accuracy = 5f; speed = 5f; time = System.currentTimeMillis()
            })
            assertTrue(waitUntil { ongoing().single().locations?.size == i + 1 })
        }
        // The drive stops: the service closes it and stops, and the sync worker uploads the drive.
        MileageTrackingManager.stopTracking()
        // The service must stop itself once tracking stops; `destroy()` then ends its lifecycle as
        // the system would.
        assertTrue(waitUntil { shadowOf(service.get()).isStoppedBySelf })
        service.destroy()
        assertTrue(ongoing().isEmpty())
        runDriveUpload(main)
        // All six simulated points reach the server as waypoints of the drive for this timesheet.
        assertEquals(6, MileageRoutes.drives.single { it.body.timesheetId == sheet.localId }.body.driveWaypoints.size)

        // Her report's miles tab lists the drive with its distance.
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        val report = MemberReportFragment.create(MemberReportFragmentArgs(BackendServer.state.account("tess@mileage.example")!!.user.uid!!,
            "Tess Track", monday.toString(), monday.plusDays(6).toString(), JobCodeFilter.MILES))
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, report, "member").commitNow()
        val list = report.requireView().findViewById<View>(R.id.memberDrives).findViewById<RecyclerView>(R.id.items_list)
        // The test waits for the adapter's two items before binding position 0.
        assertTrue(waitUntil { list.adapter?.itemCount == 2 })
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds position 0 into a fresh holder made by the adapter, independent of what the
        // RecyclerView has laid out. Five gaps of 0.01° latitude are about 5 × 1.11 km = 5.56 km,
        // about 3.45 mi, which reads "3.5 mi".
        val day = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertTrue(ArrayList<View>().also { day.findViewsWithText(it, "3.5 mi", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
    }

    @Test
    fun turningAutomaticTrackingOffInTheSettingsStopsTracking() {
        // Otto's company tracks drives automatically, and a drive is being tracked now.
        val account = BackendServer.state.account("otto@mileage.example")!!
        val companyId = BackendServer.state.company(account).id
        MileageRoutes.settings[companyId] = MileageTrackerSettingsRaw(true, 0.5, true, false, false)
        val main = logIn("otto@mileage.example", "auto-123")
        // Marks the device as tracking a drive, so turning automatic tracking off has something to
        // stop.
        MileageTrackingPrefs.INSTANCE.timesheetId = "timesheet-11"
        MileageTrackingPrefs.INSTANCE.isTracking = true

        // Settings (the dashboard's feature grid), then its mileage row.
        val cells = ArrayList<View>()
        // `cells` is never cleared between polls, so it can collect repeats; only the first entry
        // is clicked.
        assertTrue(waitUntil {
            main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view?.findViewsWithText(cells, LocalizedLabels.translate("settings"), View.FIND_VIEWS_WITH_TEXT)
            cells.isNotEmpty()
        })
        cells.first().performClick()
        var settings: View? = null
        assertTrue(waitUntil {
            settings = main.supportFragmentManager.fragments.firstOrNull { it is SettingsFragment }?.view
            settings != null
        })
        // Opens the mileage settings row of the settings screen.
        settings!!.findViewById<View>(R.id.chip_row).performClick()
        var screen: View? = null
        assertTrue(waitUntil {
            screen = main.supportFragmentManager.fragments.filterIsInstance<MileageTrackerSettingsFragment>().firstOrNull()?.view
            // The form is laid out visible; the settings have arrived once the progress bar is gone.
            screen?.findViewById<View>(R.id.mileageProgress)?.visibility == View.GONE &&
                screen?.findViewById<View>(R.id.settingsView)?.visibility == View.VISIBLE
        })
        val automatic = screen!!.findViewById<View>(R.id.reportHeaderRow).findViewById<SwitchCompat>(R.id.listPageSwitcher)
        // The switch starts checked because the company's settings loaded from the server have
        // automatic tracking on.
        assertTrue(automatic.isChecked)
        val save = screen!!.findViewById<TextView>(R.id.mileageSubtitleText)
        // Save stays off once the loaded settings are shown (nothing changed yet).
        assertTrue(waitUntil { !save.isEnabled })

        // The user turns automatic tracking off and saves.
        automatic.isChecked = false
        // Changing the switch enables Save, which stayed disabled while the loaded values were
        // unchanged.
        assertTrue(waitUntil { save.isEnabled })
        save.performClick()
        assertTrue(waitUntil { MileageRoutes.settings[companyId]?.automaticMileageTracking == false })
        // Saving with automatic tracking off must clear the device's tracking state, not only the
        // server's setting.
        assertTrue(waitUntil { !MileageTrackingPrefs.INSTANCE.isTracking })
        assertEquals("", MileageTrackingPrefs.INSTANCE.timesheetId)
        // Drains every stopped-service intent, so the tracking service is found wherever it sits
        // in the queue.
        val stopped = generateSequence { shadowOf(main.application).nextStoppedService }.toList()
        assertTrue(stopped.any { it.component?.className == DriveTrackingService::class.java.name })
        assertFalse(MileageTrackingManager.isTrackingServiceRunning())
        // The screen now offers to turn tracking on again.
        assertTrue(waitUntil { screen!!.findViewById<View>(R.id.activationView).visibility == View.VISIBLE })
    }

    @Test
    fun savingTheSettingsWithTheRateClearedKeepsTheAppRunning() {
        val rita = BackendServer.registerUser("rita@mileage.example", "clear-123", "Rita Rate")
        MileageRoutes.settings[rita.currentCompany!!] = MileageTrackerSettingsRaw(true, 0.5, true, false, false)
        val crashes = ArrayList<Throwable>()
        // The previous handler is kept and restored in `finally`, so later tests get the default
        // crash behaviour back.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions are collected instead of ending the run, so a crash shows up as a
        // failed assertion with its cause.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val main = logIn("rita@mileage.example", "clear-123")
            val cells = ArrayList<View>()
            assertTrue(waitUntil {
                main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view?.findViewsWithText(cells, LocalizedLabels.translate("settings"), View.FIND_VIEWS_WITH_TEXT)
                cells.isNotEmpty()
            })
            cells.first().performClick()
            assertTrue(waitUntil { main.supportFragmentManager.fragments.any { it is SettingsFragment && it.view != null } })
            main.supportFragmentManager.fragments.first { it is SettingsFragment }.requireView().findViewById<View>(R.id.chip_row).performClick()
            var screen: View? = null
            assertTrue(waitUntil {
                screen = main.supportFragmentManager.fragments.filterIsInstance<MileageTrackerSettingsFragment>().firstOrNull()?.view
                screen?.findViewById<View>(R.id.settingsView)?.visibility == View.VISIBLE && screen?.findViewById<View>(R.id.mileageProgress)?.visibility == View.GONE
            })
            // The user empties the rate field and taps Save.
            screen!!.findViewById<EditText>(R.id.reportNoteInput).setText("")
            val save = screen!!.findViewById<TextView>(R.id.mileageSubtitleText)
            assertTrue(waitUntil { save.isEnabled })
            save.performClick()
            // Waits up to 2 s for a crash. The result is ignored because the usual outcome is a
            // timeout with nothing collected.
            waitUntil(2) { crashes.isNotEmpty() }
            assertTrue(crashes.toString(), crashes.isEmpty())
            // After a save with the rate field emptied, the server's rate is still 0.5.
            assertEquals(0.5, MileageRoutes.settings[rita.currentCompany!!]!!.mileageRate!!, 0.0)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun aManualDriveBetweenTwoLocationsIsSavedWithItsRoutesDistance() {
        val main = logIn("mats@mileage.example", "manual-123")
        // Opened as the team reports open it (no member chosen: the user's own drive).
        val screen = ValroMexFragment.create(ValroMexFragmentArgs())
        // Plain `commit` runs asynchronously, so the view is awaited next. The back stack entry is
        // what removing the screen after the save pops.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "ValroMexFragment")
            .addToBackStack(null).commit()
        assertTrue(waitUntil { screen.view != null })
        val save = screen.requireView().findViewById<View>(R.id.add_new_drive_save_button)
        // Save stays disabled until both locations are set.
        assertFalse(save.isEnabled)

        // The two locations, handed over the way the location picker hands them back.
        val routes = ViewModelProvider(main, screen.viewModelFactory)[CreateRouteViewModel::class.java]
        routes.saveState.value = DriveLocationPickerViewEntity("Office", "Client", listOf("59.3300", "18.0600"),
            listOf("59.4000", "18.1000"), "09:00", "09:30")

        // The server's route between them gives the distance, shown before saving.
        assertTrue(waitUntil { save.isEnabled })
        val start = screen.requireView().findViewById<View>(R.id.add_new_drive_start_end)
        assertEquals("Office", start.findViewById<TextView>(R.id.textTitle).text.toString())
        save.performClick()
        assertTrue(waitUntil { MileageRoutes.manualDrives.any { it.body.startLocation == "Office" } })
        val drive = MileageRoutes.manualDrives.single { it.body.startLocation == "Office" }
        assertEquals("Client", drive.body.endLocation)
        assertEquals(BackendServer.state.account("mats@mileage.example")!!.user.uid, drive.body.uid)
        assertEquals(2, drive.body.points.size)
        // 5.04 mi matches the straight-line distance between the two points: 0.07° north is about
        // 7.78 km and 0.04° east at this latitude about 2.27 km, giving about 8.10 km in all.
        assertEquals(5.04, drive.miles, 0.01)
        // Saved: the screen closes.
        assertTrue(waitUntil { main.supportFragmentManager.findFragmentByTag("ValroMexFragment") == null })
    }

    @Test
    fun twoChangesToAManualDriveMadeInARowAreBothKept() {
        val main = logIn("mats@mileage.example", "manual-123")
        val routes = ViewModelProvider(main, openManualDrive(main).viewModelFactory)[CreateRouteViewModel::class.java]
        // The two updates are made back to back, each changing a different field.
        routes.publishRoute(parking = 2.5)
        routes.publishRoute(tolls = 4.0)
        // Flushes the main looper so both updates have been applied before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Both values survive only if the second update builds on the state left by the first.
        assertEquals(2.5 to 4.0, routes.createState.value?.let { it.parking to it.tolls })
    }

    private fun openManualDrive(main: BottomNavigationActivity): ValroMexFragment {
        val screen = ValroMexFragment.create(ValroMexFragmentArgs())
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "ValroMexFragment")
            .addToBackStack(null).commit()
        assertTrue(waitUntil { screen.view != null })
        return screen
    }

    /** The timesheets tab's add button, then Drive in its sheet, opens the manual drive in the tab. */
    private fun openManualDriveFromTimesheets(main: BottomNavigationActivity): Pair<ReportsTeamFragment, ValroMexFragment> {
        val bar = main.bottomNavigation
        // Selects the bottom-bar item by its translated title rather than by its position.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title == LocalizedLabels.translate("timesheets") }.itemId
        var reports: ReportsTeamFragment? = null
        // Re-resolves the add button on each call, because `reports` is assigned during the wait
        // below.
        val add = { reports?.view?.findViewById<View>(R.id.total_header)?.findViewById<View>(R.id.playback_controls_next_button) }
        // Waits until the button has a click listener, which shows the tab has finished binding.
        assertTrue(waitUntil { reports = main.supportFragmentManager.fragments.filterIsInstance<ReportsTeamFragment>().firstOrNull(); add()?.hasOnClickListeners() == true })
        add()!!.performClick()
        var list: RecyclerView? = null
        // Waits until row 2 of the sheet's list is bound, so the click below hits a real row.
        assertTrue(waitUntil { list = (reports!!.childFragmentManager.findFragmentByTag("AddListDialog") as? DialogFragment)?.view?.findViewById(R.id.recyclerView); list?.findViewHolderForAdapterPosition(2) != null })
        list!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // the sheet's rows: time card, time off, drive
        var screen: ValroMexFragment? = null
        assertTrue(waitUntil { screen = reports!!.childFragmentManager.fragments.filterIsInstance<ValroMexFragment>().firstOrNull(); screen?.view != null })
        return reports!! to screen!!
    }

    @Test
    fun theLocationPickerOfADriveAddedFromTheTimesheetsTabSearchesThePlaceTyped() {
        val main = logIn()
        val picker = openLocationPicker(main, openManualDriveFromTimesheets(main).second)
        pickPlace(picker, R.id.startLocationText, "main", "221 Main Street, Springfield")
    }

    @Test
    fun backOnADriveAddedFromTheTimesheetsTabReturnsToTheTab() {
        val main = logIn()
        val (reports, _) = openManualDriveFromTimesheets(main)
        // Back must pop the drive screen from the tab's child fragment manager and leave the tab
        // running.
        main.onBackPressed()
        assertTrue(waitUntil { reports.childFragmentManager.fragments.none { it is ValroMexFragment } })
        assertTrue(reports.isResumed)
    }

    /** The drive's start/end row opens the location picker. */
    private fun openLocationPicker(main: BottomNavigationActivity, screen: ValroMexFragment): View {
        val row = screen.requireView().findViewById<View>(R.id.add_new_drive_start_end).findViewById<View>(R.id.linearLayout)
        // The row's click listener is set once the screen has bound, so the test waits for it
        // before tapping.
        assertTrue(waitUntil { row.hasOnClickListeners() })
        row.performClick()
        var picker: View? = null
        assertTrue(waitUntil { main.supportFragmentManager.findFragmentByTag("ValroMexLocationFragment")?.view?.also { picker = it } != null })
        // Bound: the time fields show their placeholder.
        assertTrue(waitUntil { picker!!.findViewById<TextView>(R.id.startTimeText).text.isNotEmpty() })
        return picker!!
    }

    /** Types into a location field of the picker and taps the place the server's search finds. */
    private fun pickPlace(picker: View, field: Int, typed: String, place: String) {
        val input = picker.findViewById<EditText>(field)
        // The test requires focus to land on the field before typing.
        assertTrue(input.requestFocus())
        input.setText(typed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the typing pause before a search
        val rows = picker.findViewById<RecyclerView>(R.id.footerRecyclerView)
        // Exactly one result row must show the place's full name.
        assertTrue(waitUntil { rows.childCount == 1 &&
            rows.getChildAt(0).findViewById<TextView>(R.id.locationName).text.toString() == place })
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the picked place shows before the next field is typed in
    }

    @Test
    fun placesPickedInTheLocationPickerFillTheDriveAndTheSavedDriveReachesTheServer() {
        val main = logIn("pia@mileage.example", "picker-123")
        val screen = openManualDrive(main)
        val startEnd = screen.requireView().findViewById<View>(R.id.add_new_drive_start_end)
        val picker = openLocationPicker(main, screen)
        pickPlace(picker, R.id.startLocationText, "main", "221 Main Street, Springfield")
        pickPlace(picker, R.id.endLocationText, "harbour", "18 Harbour Road, Portsmouth")
        val confirm = picker.findViewById<View>(R.id.confirm_button)
        // Confirm stays disabled until both start and end times have been picked; each loop pass
        // checks this first.
        for (time in listOf(R.id.startTimeContainer, R.id.endTimeContainer)) {
            assertFalse(confirm.isEnabled)
            picker.findViewById<View>(time).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Taps the select button of the time dialog that was just opened.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectTimeButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(waitUntil { confirm.isEnabled })
        confirm.performClick()
        assertTrue(waitUntil { main.supportFragmentManager.findFragmentByTag("ValroMexLocationFragment") == null })

        // Back on the drive: the picked places, and the server's route between them.
        val save = screen.requireView().findViewById<View>(R.id.add_new_drive_save_button)
        assertTrue(waitUntil { save.isEnabled })
        // The row's title and subtitle show the text before the comma of each picked place.
        assertEquals("221 Main Street", startEnd.findViewById<TextView>(R.id.textTitle).text.toString())
        assertEquals("18 Harbour Road", startEnd.findViewById<TextView>(R.id.textSubtitle).text.toString())
        save.performClick()
        val uid = BackendServer.state.account("pia@mileage.example")!!.user.uid
        assertTrue(waitUntil { MileageRoutes.manualDrives.any { it.body.uid == uid } })
        val drive = MileageRoutes.manualDrives.single { it.body.uid == uid }
        assertEquals("221 Main Street", drive.body.startLocation)
        assertEquals("18 Harbour Road", drive.body.endLocation)
        // Both times chosen in the picker reach the server with the drive.
        assertTrue(drive.body.start.isNotEmpty() && drive.body.end.isNotEmpty())
        // Saved: the screen closes (here, not in the next test, whose app lacks its map's receivers).
        assertTrue(waitUntil { main.supportFragmentManager.findFragmentByTag("ValroMexFragment") == null })
    }

    @Test
    fun aStartPickedOnTheMapTakesTheAddressTheServerGivesForIt() {
        val main = logIn("pia@mileage.example", "picker-123")
        val picker = openLocationPicker(main, openManualDrive(main))
        val input = picker.findViewById<EditText>(R.id.startLocationText)
        assertTrue(input.requestFocus())
        input.setText("cologne")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val rows = picker.findViewById<RecyclerView>(R.id.footerRecyclerView)
        // A single result must be listed before the map entry is used.
        assertTrue(waitUntil { rows.childCount == 1 })
        // The list's map entry opens the map at the place found; its point is taken.
        picker.findViewById<View>(R.id.footerRow).performClick()
        val pickerScreen = main.supportFragmentManager.findFragmentByTag("ValroMexLocationFragment")!!
        var map: View? = null
        assertTrue(waitUntil { pickerScreen.childFragmentManager.fragments.firstOrNull { it is app.di.injection.MapLocationPickerFragment }?.view?.also { map = it } != null })
        map!!.findViewById<View>(R.id.map_picker_confirm).performClick()
        // The map's confirmed point is turned into the address the server gives for it, which then
        // fills the start field.
        assertTrue(waitUntil { input.text.toString() == "5 Market Square, Cologne" })
        // Confirming also closes the map.
        assertTrue(waitUntil { pickerScreen.childFragmentManager.fragments.none { it is app.di.injection.MapLocationPickerFragment } })
    }

    @Test
    fun theMapEntryOfASearchThatFoundNothingOpensTheMap() {
        val main = logIn("pia@mileage.example", "picker-123")
        val picker = openLocationPicker(main, openManualDrive(main))
        val input = picker.findViewById<EditText>(R.id.startLocationText)
        assertTrue(input.requestFocus())
        input.setText("nowhere at all")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pickerScreen = main.supportFragmentManager.findFragmentByTag("ValroMexLocationFragment") as app.drive.ValroMexLocationFragment
        val search = ViewModelProvider(main, pickerScreen.viewModelFactory)[app.drive.DriveLocationPickerViewModel::class.java].searchResult
        // Reads the picker's view model directly, to wait until the search has finished with an
        // empty result.
        assertTrue(waitUntil { (search.value as? app.drive.SearchResult.Success)?.data?.isEmpty() == true })
        picker.findViewById<View>(R.id.footerRow).performClick()
        val map = { pickerScreen.childFragmentManager.fragments.firstOrNull { it is app.di.injection.MapLocationPickerFragment } }
        assertTrue(waitUntil { map()?.view != null })
        // Pops the map off the picker's child back stack to close it.
        pickerScreen.childFragmentManager.popBackStack()
        assertTrue(waitUntil { map() == null })
    }
}
