package tech.branozo.atto

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import adapters.RequestsAdapter
import app.config.LocalizedLabels
import app.dashboard.DashboardFragment
import app.res.ResourceIds2
import app.timeoff4.TimeOffRequestsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.TimeOffRoutes
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import timeoff.filter.TimeOffStatusFilterFragment

/** The time-off list's filter sheet: choosing a status there narrows the list to that status. */
@RunWith(RobolectricTestRunner::class)
class TimeOffFilterTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            val boss = BackendServer.registerUser("bea.filter@reminders.example", "secret-123", "Bea Boss")
            val fay = BackendServer.registerUser("fay.filter@reminders.example", "secret-123", "Fay Filter", 3, boss.currentCompany)
            BackendServer.state.companySettings.getValue(boss.currentCompany!!).isTimeOffRequests = true
            for ((date, status) in listOf("2030-11-03" to "approved", "2030-11-10" to "pending")) {
                val id = BackendServer.state.nextId().toString()
                TimeOffRoutes.requests[id] = TimeOffRoutes.Request(id, boss.currentCompany!!, fay.uid, fay.name!!, listOf(date),
                    null, null, "Trip", "2030-01-01", status)
            }
        }
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The dates of the list's upcoming rows, bound the way its adapter binds them. */
    private fun upcomingDates(list: TimeOffRequestsFragment): List<String> {
        val recycler = list.view?.findViewById<View>(R.id.timeOffRequestsList)
            ?.findViewById<RecyclerView>(R.id.requestsListSecondRecycler) ?: return emptyList()
        val adapter = recycler.adapter as RequestsAdapter
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, i) }.itemView
                .findViewById<TextView>(R.id.detailTextId).text.toString().take(10)
        }
    }

    @Test
    fun choosingApprovedInTheFilterSheetNarrowsTheListToApprovedRequests() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "fay.filter@reminders.example"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(waitFor { shadowOf(login as Activity).nextStartedActivity != null })
        val main: AppCompatActivity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val cells = ArrayList<View>()
        assertTrue(waitFor {
            main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view
                ?.findViewsWithText(cells, LocalizedLabels.translate("time_off"), View.FIND_VIEWS_WITH_TEXT)
            cells.isNotEmpty()
        })
        cells.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.supportFragmentManager.fragments.filterIsInstance<TimeOffRequestsFragment>().first()
        assertTrue(waitFor { upcomingDates(list) == listOf("2030-11-03", "2030-11-10") })

        list.requireView().findViewById<View>(R.id.timeOffFilterButton).performClick()
        var sheet: DialogFragment? = null
        assertTrue(waitFor { (list.childFragmentManager.findFragmentByTag("TimeOffFilterBottomSheet") as DialogFragment?)?.also { sheet = it }?.view != null })
        var statuses: RecyclerView? = null
        assertTrue(waitFor {
            statuses = sheet!!.childFragmentManager.fragments.filterIsInstance<TimeOffStatusFilterFragment>().firstOrNull()
                ?.view?.findViewById(R.id.recyclerItemList)
            (statuses?.childCount ?: 0) > 0
        })
        val approved = LocalizedLabels.translateId(ResourceIds2.status_approved)
        (0 until statuses!!.childCount).map { statuses!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.checkBoxRowLabel).text == approved }.performClick()
        sheet!!.requireView().findViewById<View>(R.id.buttonView).performClick()

        assertTrue(waitFor { upcomingDates(list) == listOf("2030-11-03") })
        assertEquals(true, list.requireView().findViewById<View>(R.id.timeOffFilterButton).isSelected)
    }
}
