package tech.branozo.atto

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import app.config.FeatureFlags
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
import stubs.backend.ClockRoutes
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTeamActivityView
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.settings.changePassword.ChangePasswordActivity
import app.config.LocalizedLabels
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.dao.UserSettingsStore
import app.viewmodel.ProfileViewModel
import company.viewmodel.CompanySettingsViewModel
import tech.branozo.atto.application.App

/**
 * The main screen's dashboard tab, own account and company settings, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class DashTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            val owner = BackendServer.registerUser("dash-owner@example.com", "secret-123", "Dana Owner")
            BackendServer.registerUser("dash-member@example.com", "secret-123", "Max Member", 3, owner.currentCompany)
            BackendServer.registerUser("dash-pw@example.com", "old-secret-1", "Pat Word")
            BackendServer.registerUser("dash-profile@example.com", "secret-123", "Robin Profile")
            BackendServer.registerUser("dash-company@example.com", "secret-123", "Casey Company")
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login(email: String, password: String) {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.emailEditText).text = email
        activity.findViewById<TextView>(R.id.passwordEditPassword).text = password
        activity.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dashboard(activity: Activity): DashboardTeamActivityView {
        var found: DashboardTeamActivityView? = null
        waitFor { found = find(activity.window.decorView); found != null }
        return found!!
    }

    private fun find(view: View): DashboardTeamActivityView? = when (view) {
        is DashboardTeamActivityView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun dashboardTabShowsTheTeamActivityTheServerHolds() {
        val member = BackendServer.state.account("dash-member@example.com")!!.user
        ClockRoutes.timeSheets.getOrPut(member.currentCompany!!) { mutableListOf() }
            .add(TimeSheetResponse(id = 1, userId = member.id, companyId = member.currentCompany, status = 0))
        login("dash-owner@example.com", "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val view = dashboard(main)
        waitFor { view.binding.gridView.isShown }
        val grid = view.binding.gridView.binding
        // The member has clocked in (a time sheet the server holds); the owner has not.
        val onTheClock = grid.thirdItemView.binding
        val notActive = grid.secondItemView.binding
        assertEquals("On the clock: 1", "${onTheClock.titleView.text}: ${onTheClock.subtitleView.text}")
        assertEquals("Not active: 1", "${notActive.titleView.text}: ${notActive.subtitleView.text}")
    }

    @Test
    fun dashboardShowsTheServersErrorWhenTheSessionIsNotAccepted() {
        FeatureFlags.setToken("expired-token")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val view = dashboard(main)
        waitFor { view.binding.errorView.isShown }
        assertTrue(texts(view.binding.errorView).contains("Unauthenticated."))
    }

    private fun changePassword(old: String, new: String, retype: String): Activity {
        login("dash-pw@example.com", BackendServer.state.account("dash-pw@example.com")!!.password)
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.emailInput).text = old
        activity.findViewById<TextView>(R.id.nameInput).text = new
        activity.findViewById<TextView>(R.id.phoneInput).text = retype
        activity.findViewById<View>(R.id.saveButton).performClick()
        return activity
    }

    private fun errorShown(activity: Activity): String {
        val error = activity.findViewById<TextView>(R.id.errorText)
        waitFor { error.isShown && error.text.isNotEmpty() }
        return error.text.toString()
    }

    @Test
    fun passwordChangeIsSentAndTheScreenCloses() {
        val activity = changePassword("old-secret-1", "new-secret-2", "new-secret-2")
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("new-secret-2", BackendServer.state.account("dash-pw@example.com")!!.password)
        BackendServer.state.account("dash-pw@example.com")!!.password = "old-secret-1"
    }

    @Test
    fun wrongOldPasswordShowsTheServersError() {
        val activity = changePassword("not-my-password", "new-secret-2", "new-secret-2")
        assertEquals("The old password is incorrect.", errorShown(activity))
        assertEquals("old-secret-1", BackendServer.state.account("dash-pw@example.com")!!.password)
    }

    @Test
    fun mismatchedRetypeIsRejectedBeforeSending() {
        val activity = changePassword("old-secret-1", "new-secret-2", "new-secret-3")
        assertEquals(LocalizedLabels.translate("passwords_do_not_match"), errorShown(activity))
        assertEquals("old-secret-1", BackendServer.state.account("dash-pw@example.com")!!.password)
    }

    private fun profile(): ProfileViewModel {
        login("dash-profile@example.com", "secret-123")
        return ProfileViewModel(CompanyRepository(), PayrollStore(), UserSettingsStore())
    }

    @Test
    fun changedNameIsSavedOnTheServerAndOnTheDevice() {
        val viewModel = profile()
        viewModel.changeName("Robin Renamed")
        waitFor { PayrollStore().get()?.name == "Robin Renamed" }
        assertEquals("Robin Renamed", PayrollStore().get()?.name)
        assertEquals("Robin Renamed", BackendServer.state.account("dash-profile@example.com")!!.user.name)
    }

    @Test
    fun logoutEndsTheSessionOnTheServer() {
        val viewModel = profile()
        val token = FeatureFlags.getToken()
        assertTrue(BackendServer.state.tokens.containsKey(token))
        viewModel.logout()
        waitFor { viewModel.getLogoutStateLive().value == true }
        assertEquals(true, viewModel.getLogoutStateLive().value)
        assertTrue(!BackendServer.state.tokens.containsKey(token))
    }

    @Test
    fun companySettingsChangedAreSavedOnTheServerAndReadBack() {
        login("dash-company@example.com", "secret-123")
        val viewModel = CompanySettingsViewModel(CompanyRepository(), PayrollStore())
        val company = CompanyRepository().getCompany()!!.apply { name = "Casey Works Ltd" }
        viewModel.updateCompanyName(company, "Casey Works Ltd")
        waitFor { viewModel.stateLiveData.value != null }
        val serverCompany = BackendServer.state.company(BackendServer.state.account("dash-company@example.com")!!)
        assertEquals("Casey Works Ltd", serverCompany.name)
        val data = viewModel.loadAccountData()
        waitFor { data.value != null }
        assertEquals("Casey Works Ltd", data.value!!.company!!.name)

        App.isNetworkAvailable = true
        viewModel.updateCurrency(2)
        waitFor { CompanyRepository().getCompanySettings()?.currencyId == 2 }
        assertEquals(2, BackendServer.state.companySettings[serverCompany.id]?.currencyId)
        assertEquals(2, CompanyRepository().getCompanySettings()?.currencyId)
    }
}
