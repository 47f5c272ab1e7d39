package tech.branozo.atto

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import company.departments2.CompanyDepartmentFragment
import department.DepartmentFragment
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
import stubs.backend.TeamRoutes
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * The company's departments against the stand-in backend: the department list adds one by name,
 * and a department's screen shows its managers and members as the server holds them.
 */
@RunWith(RobolectricTestRunner::class)
class DepartmentTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        private var companyId = 0
        private var memberId = 0
        private var managerId = 0

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            val owner = BackendServer.registerUser("dept-owner@example.com", "secret-123", "Dee Owner")
            companyId = owner.currentCompany!!
            memberId = BackendServer.registerUser("dept-member@example.com", "secret-456", "Mel Member", 3, companyId).id!!
            managerId = BackendServer.registerUser("dept-manager@example.com", "secret-789", "Max Manager", 2, companyId).id!!
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs the owner in, opens the main screen and shows [fragment] over it. */
    private fun show(fragment: Fragment): View {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "dept-owner@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(login).nextStartedActivity != null }
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /** Whether a row of [list] shows [text]. */
    private fun shows(list: RecyclerView, text: String) = (0 until (list.adapter?.itemCount ?: 0))
        .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        .any { ArrayList<View>().apply { it.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

    @Test
    fun aCreatedDepartmentIsListed() {
        val screen = show(CompanyDepartmentFragment())
        screen.findViewById<EditText>(R.id.inputField).setText("Bakery")
        screen.findViewById<View>(R.id.addButton).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { shows(list, "Bakery") }
        assertTrue(shows(list, "Bakery"))
        assertEquals(listOf("Bakery"), synchronized(BackendServer) { TeamRoutes.departments.filter { it.companyId == companyId }.map { it.name } })
    }

    @Test
    fun aDepartmentShowsItsManagersAndMembers() {
        val department = synchronized(BackendServer) {
            CompanyDepartmentResponse(BackendServer.state.nextId(), "Warehouse", companyId).also {
                TeamRoutes.departments.add(it)
                TeamRoutes.memberDepartments[memberId] = it.id!!
                TeamRoutes.departmentManagers[it.id!!] = mutableSetOf(managerId)
            }
        }
        val screen = show(DepartmentFragment().apply {
            arguments = Bundle().apply { putString("departmentName", "Warehouse"); putInt("departmentId", department.id!!) }
        })
        val managers = screen.findViewById<RecyclerView>(R.id.primaryRecyclerView)
        val members = screen.findViewById<RecyclerView>(R.id.secondaryRecyclerView)
        waitFor { shows(members, "Mel Member") && shows(managers, "Max Manager") }
        assertTrue(shows(members, "Mel Member"))
        assertTrue(shows(managers, "Max Manager"))
        assertEquals("Warehouse", screen.findViewById<TextView>(R.id.headerTitle).text.toString())
    }
}
