/*
 * Runs the scheduling member picker and the account-setup invite page under Robolectric against a
 * backend started once for the class. The shared `picker` helper logs in, builds the main screen,
 * fetches the team through the app's own Retrofit stack and shows the picker with it. Tests then
 * tap rows and read back what the selection listener received. `waitFor` pumps the main looper
 * between checks, and `all`/`text` search a view tree for a `TextView` by its exact text.
 */
package tech.branozo.atto

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.config.FeatureFlags
import app.dao.JobRepository
import app.di.AppNetworkModule
import app.jobselect.JobSelectDialog
import app.team.TeamListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import members.ui.SchedulingMemberListItemViewEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import scheduling.mapper.GroupedMemberMapper
import scheduling.teammember.InviteFragment
import scheduling.teammember.TeamMembersArgs
import stubs.backend.BackendServer
import stubs.backend.ClockRoutes
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.ui.accountSetup.getStarted.GetStartedActivity
import tech.branozo.atto.ui.accountSetup.view.AccountSetupActivity
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * The scheduling member picker (InviteFragment), hosted on the main screen with the team the
 * server holds, as its arguments imply; its open-shift row opens the job picker (JobSelectDialog).
 */
@RunWith(RobolectricTestRunner::class)
class InviteTest {
    /**
     * Clears the WorkManager singleton after each test, so a later test does not reuse an instance
     * bound to an earlier test's context.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        lateinit var ida: Users

        // Runs once before any test builds an activity, so both accounts exist on the backend
        // before the first login.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            // Set before any app code runs, so code reading this property sees that VM name.
            System.setProperty("java.vm.name", "Dalvik")
            ida = BackendServer.registerUser("ida.invite@example.com", "secret-123", "Ida Invite")
            // The second account joins the first account's company, so the team the picker lists
            // holds both names.
            BackendServer.registerUser("ole.invite@example.com", "secret-123", "Ole Picker", roleId = 3, companyId = ida.currentCompany)
        }
    }

    /**
     * Checks `done` before each round, then idles the main looper and sleeps 20 ms. With the
     * default 10 s the deadline is now + 10 000 ms, roughly 500 rounds. It returns silently on
     * timeout, so each caller's next assertion is what fails.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Pre-order walk: the view itself, then each child's subtree in child order. A leaf yields a
     * one-element list.
     */
    private fun all(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Exact, whole-text match. It returns the first match in tree order, or null when none exists.
     */
    private fun text(root: View, text: String): TextView? =
        all(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    /** Logs in, then opens the picker with the team the server lists, as the new-shift screen maps it. */
    private fun picker(onPicked: (List<SchedulingMemberListItemViewEntity>) -> Unit): InviteFragment {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "ida.invite@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        // The main screen is built only after login has asked to start it, which shows that login
        // succeeded.
        waitFor { shadowOf(login).nextStartedActivity?.component?.className == BottomNavigationActivity::class.java.name }
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val api = AppNetworkModule.createRetrofit(AppNetworkModule.createOkHttpClient(), AppNetworkModule.createGson())
            .create(TeamListRepository.TeamListApi::class.java)
        // `runBlocking` on the IO dispatcher keeps the network call off the main thread.
        // `getOrNull()!!` ends the test with an exception if fetching the team failed.
        val team = runBlocking(Dispatchers.IO) { team.TeamListRepositoryImpl(api, Dispatchers.IO).getTeams().getOrNull()!! }
        val fragment = InviteFragment.newInstance(TeamMembersArgs(GroupedMemberMapper.toGroupedMembers(team, null)))
        fragment.setSelectionListener(object : InviteFragment.SelectionListener {
            override fun onMembersSelected(members: List<SchedulingMemberListItemViewEntity>) = onPicked(members)
            override fun onCancelled() {}
        })
        fragment.show(activity.supportFragmentManager, "invite")
        // The picker is returned only once the second account's row has rendered, which proves the
        // list came from the server.
        waitFor { fragment.view?.let { text(it, "Ole Picker") } != null }
        return fragment
    }

    @Test
    fun thePickerListsTheServersTeamAndHandsBackThePickedMembers() {
        var picked: List<SchedulingMemberListItemViewEntity> = emptyList()
        val fragment = picker { picked = it }
        val root = fragment.requireView()
        assertTrue(text(root, "Ida Invite") != null)
        (text(root, "Ole Picker")!!.parent as View).performClick()
        root.findViewById<View>(R.id.search_list_submit_button).performClick()
        // The listener may hand back unselected entries too, so only the selected ones are
        // compared.
        assertEquals(listOf("Ole Picker"), picked.filter { it.selected }.map { it.name })
    }

    @Test
    fun theOpenShiftRowTakesTheJobPickedInTheJobPicker() {
        // `getOrPut` creates the company's job list when none exists yet. Both jobs are added
        // before login, so the main screen's start-up sync can fetch them.
        val jobs = ClockRoutes.companyJobs.getOrPut(ida.currentCompany!!) { mutableListOf() }
        val harbour = CompanyJobResponse(BackendServer.state.nextId(), ida.currentCompany, "Harbour depot")
        jobs += listOf(harbour, CompanyJobResponse(BackendServer.state.nextId(), ida.currentCompany, "North yard"))
        var picked: List<SchedulingMemberListItemViewEntity> = emptyList()
        val fragment = picker { picked = it }
        // The main screen's start-up sync stores the server's jobs, which the picker reads.
        waitFor { JobRepository().getCompanyJobsByName().size == 2 }
        val root = fragment.requireView()
        // The first row is the open shift; tapping it opens the job picker.
        root.findViewById<RecyclerView>(R.id.search_list_results).getChildAt(0).performClick()
        // The cast fails the test if the latest dialog is not the job picker.
        val dialog = ShadowDialog.getLatestDialog() as JobSelectDialog
        // Lets the dialog bind its job list before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle()
        (text(dialog.window!!.decorView, "Harbour depot")!!.parent as View).performClick()
        // The final assertion expects an open-shift count of 2 after these two taps and the job
        // pick above.
        dialog.findViewById<View>(R.id.thirdImageId)!!.performClick()
        dialog.findViewById<View>(R.id.detailButtonId)!!.performClick()
        root.findViewById<View>(R.id.search_list_submit_button).performClick()
        val openShift = picked.single { it.selected }
        // One `Triple` compares job id, job name and count in a single assertion, so a failure
        // shows all three values.
        assertEquals(Triple(harbour.id, "Harbour depot", 2), Triple(openShift.jobId, openShift.jobCode, openShift.openShiftCount))
    }

    /** The account setup's invite page (app.company.invite.InviteFragment), reached after login as its own step. */
    @Test
    fun theSetupInvitePagesShareOpensTheChooserOnceAndNotAgainAfterARotation() {
        // A fresh account, so the setup flow is not affected by the other tests' users.
        val user = BackendServer.registerUser("sam.share@example.com", "secret-123", "Sam Share")
        user.isShowAccountSetup = true
        // These flags are set before login, and the test expects them to route this account into
        // setup with the invite step still open.
        user.accountSetupSteps.invite = false
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "sam.share@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        // `also` keeps the intent that login started, which is then handed to the next screen.
        waitFor { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        val getStarted = Robolectric.buildActivity(GetStartedActivity::class.java, next).setup().get()
        getStarted.findViewById<View>(R.id.submitButton).performClick()
        // Setup is built from the intent the get-started screen started, so it receives the extras
        // that screen passed.
        val setup = Robolectric.buildActivity(AccountSetupActivity::class.java, shadowOf(getStarted).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The link the init answer would carry (the stand-in server sends none).
        FeatureFlags.setShareInviteUrl("https://join.example/sam")
        setup.get().findViewById<View>(R.id.progressContainer).performClick()
        var shared: Intent? = null
        // Robolectric's `nextStartedActivity` takes the intent off its queue, so the chooser seen
        // here is not seen again below.
        waitFor { shadowOf(setup.get()).nextStartedActivity?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared?.action)
        // A rotation: the page's view is made anew while its view model stays.
        setup.recreate()
        // Always waits the full 2 s while idling the looper, giving any repeated share launch time
        // to happen.
        waitFor(2) { false }
        // After the recreated page has settled, nothing new was started, so the chooser opened
        // only once.
        assertEquals(null, shadowOf(setup.get()).nextStartedActivity)
    }
}
