package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import activities.TeamActivityMapFragment
import app.di.AttoApiProvider
import app.map2.AttoMarker
import dayview.DayViewFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.ClockRoutes
import tech.branozo.atto.network.request.ManualClockInRequest
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTeamActivityView
import tech.branozo.atto.ui.main.BottomNavigationActivity

/** The team activity map: opened from the dashboard's team activity title, a member opens her day view. */
@RunWith(RobolectricTestRunner::class)
class ActivityTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun aManagerOpensTheTeamActivityAndAMembersDayView() {
        val owner = BackendServer.registerUser("ona.activity@example.com", "secret-123", "Ona Owner")
        BackendServer.registerUser("max.activity@example.com", "secret-123", "Max Manager", 2, owner.currentCompany)
        val mia = BackendServer.registerUser("mia.activity@example.com", "secret-123", "Mia Member", 3, owner.currentCompany)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "max.activity@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        AttoApiProvider.attoApi.manualClockIn(ManualClockInRequest(mia.id!!, UUID.randomUUID().toString(), start)).blockingGet()
        ClockRoutes.timeSheets.getValue(owner.currentCompany!!).first { it.userId == mia.id }
            .apply { startLatitude = "39.7817"; startLongitude = "-89.6501" }

        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        var widget: DashboardTeamActivityView? = null
        waitFor { widget = find(main.window.decorView, DashboardTeamActivityView::class.java); widget?.binding?.gridView?.isShown == true }
        widget!!.binding.titleText.performClick()
        var screen: TeamActivityMapFragment? = null
        val row = { screen?.view?.findViewById<RecyclerView>(R.id.mapPrimaryList)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txtName)?.text?.toString() == "Mia Member" }
        } }
        waitFor { screen = main.supportFragmentManager.fragments.filterIsInstance<TeamActivityMapFragment>().firstOrNull(); row() != null }
        assertEquals("Clocked in", row()!!.findViewById<TextView>(R.id.txtDescription).text.toString())
        assertEquals(1, screen!!.view!!.findViewById<org.osmdroid.views.MapView>(R.id.mapView).overlays.filterIsInstance<AttoMarker>().size)

        row()!!.performClick()
        var day: DayViewFragment? = null
        waitFor { day = main.supportFragmentManager.fragments.filterIsInstance<DayViewFragment>().firstOrNull(); day?.view != null }
        assertNotNull(day)
        assertEquals("Mia Member", day!!.view!!.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        val entries = day!!.view!!.findViewById<RecyclerView>(R.id.recycler_list)
        waitFor { entries.childCount >= 2 }
        assertEquals("Clocked in", entries.getChildAt(0).findViewById<TextView>(R.id.time_title).text.toString())
    }
}
