package tech.branozo.atto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.config.FeatureFlags
import app.dao.TimeSheetStore
import app.timeclock2.TimeClockFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.backend.ClockRoutes
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * The time clock tab of the main screen: a member of a company with a paid plan and location
 * tracking on clocks in from the tab; the sheet is stored on the device and its sync scheduled.
 */
@RunWith(RobolectricTestRunner::class)
class ClockTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        private const val EMAIL = "clock.member@example.com"
        private var companyId = 0

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            val user = BackendServer.registerUser(EMAIL, "secret-123", "Cleo Clock")
            companyId = user.currentCompany!!
            // A company with a paid plan, whose member has location tracking on.
            BackendServer.state.companies.getValue(companyId).isSubscribed = true
            BackendServer.state.userSettings.getValue(user.id!!).isLocationTrackingEnabled = true
        }
    }

    private fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Logs in through the login screen and opens the main screen it starts. */
    private fun openMainScreen(): TimeClockFragment {
        val app = RuntimeEnvironment.getApplication()
        // A validated connection, which WorkManager's CONNECTED constraint asks for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = EMAIL
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        assertTrue(idleUntil { shadowOf(login as Activity).nextStartedActivity?.also { next = it } != null })
        assertEquals(BottomNavigationActivity::class.java.name, next!!.component!!.className)
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<TimeClockFragment>().single()
    }

    private fun serverSheets(): List<TimeSheetResponse> = ClockRoutes.timeSheets[companyId].orEmpty()

    @Test
    fun clockInFromTheTabIsStoredAndItsSyncScheduled() {
        val clock = openMainScreen()
        clock.requireView().findViewById<View>(R.id.icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("dialog ${ShadowDialog.getLatestDialog()?.javaClass}", 0, TimeSheetStore().getOpenTimeSheet()?.status)
        // SyncTimeSheetWorker waits for a connected network before it posts the sheet.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("synctimesheet").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }

    @Test
    fun clockOutBeforeClockInIsRefused() {
        val clock = openMainScreen()
        val before = serverSheets().size
        val localBefore = TimeSheetStore().getAllTimeSheets().size
        assertNull(TimeSheetStore().getOpenTimeSheet())
        clock.presenter.clockOut(0L, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(TimeSheetStore().getOpenTimeSheet())
        assertEquals(localBefore, TimeSheetStore().getAllTimeSheets().size)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(before, serverSheets().size)
    }
}
