/*
 * Robolectric tests that drive the app's team-management screens from the real login onward. Each
 * test taps views and then polls the backend's in-process state until the change it expects lands.
 * A class-level setup starts the backend once and registers an owner and one member, whose id
 * every test reads from the companion. waitFor is the shared polling loop: it drains the main
 * looper while the backend answers on other threads, which is why reads of backend collections are
 * wrapped in synchronized(BackendServer). Helpers build on each other: openTeamList logs in and
 * taps the dashboard cell, openMemberDetails picks a row from that list, and rowWith finds list
 * rows by their visible text. Backend state lives for the whole class, so members added by one
 * test remain in later tests unless a test removes them.
 */
package tech.branozo.atto

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardFragment
import app.dorvano.AddDorvaNoFragment
import app.jallelio.JalleLioFragment
import app.managers.add.AddManagersFragment
import app.manageteam.ManageTeamFragment
import app.res.ResourceIds
import app.ui.binding.ScrollFormBinding
import app.ui.binding.SearchScreenBinding
import org.robolectric.shadows.ShadowDialog
import app.team.member.MemberDetailsFragment
import overtime.settings.OvertimeSettingsFragment
import publicholidays.PublicHolidaysFragment
import app.team.member2.MemberRoleFragment
import app.ui.assignrole.AssignRoleFragment
import departments.DepartmentSelectFragment
import teamlist.TeamListBottomSheetArgs
import teamlist.TeamListBottomSheetFragment
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.manageTeam.GetAllMembersResponse
import tech.branozo.atto.ui.settings.manageTeam.payrate.PayRateSettingsFragment
import androidx.work.impl.WorkManagerImpl
import app.config.LocalizedLabels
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
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * Team management against the stand-in backend: an owner invites people by e-mail from the
 * invite screen; the server keeps the invite in the team list, or answers with the errors the
 * screen shows. A member's role, pay rate and department are changed from their screens.
 */
@RunWith(RobolectricTestRunner::class)
class TeamTest {
    /**
     * Runs after every test. It first gives pending backend answers time to arrive, then delivers
     * them on the main thread, then clears the process-wide WorkManager instance before the next
     * test's application starts.
     */
    @After
    fun releaseWorkManager() {
        // A server answer still on its way (a test may end once the server holds its change) lands in this test, not in
        // the next one's setup.
        Thread.sleep(300)
        // Runs whatever the sleep let the backend post to the main thread, so those callbacks
        // finish while this test's screens still exist.
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the WorkManager instance held statically, so the next test does not find the
        // previous application's one.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Holds the backend setup and the member id. It is static, so it outlives the per-test
     * instances JUnit creates.
     */
    companion object {
        /**
         * Runs once for the whole class, before any test. Accounts and settings made here are
         * shared by every test, including the changes those tests make.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            // Code that reads java.vm.name now sees the Android runtime's name instead of the host
            // JVM's.
            System.setProperty("java.vm.name", "Dalvik")
            // The owner's currentCompany is reused so that the member joins the same company and
            // shows in the owner's team list.
            val owner = BackendServer.registerUser("team-owner@example.com", "secret-123", "Tess Owner")
            // The member starts with role id 3, so the role tests can tell a change to 2 apart
            // from the starting value. The !! fails the whole class setup if the server returned
            // no id.
            memberId = BackendServer.registerUser("team-member@example.com", "secret-456", "Mo Member", 3, owner.currentCompany).id!!
            // The member's overtime rules as the server keeps them.
            BackendServer.state.userSettings.getValue(memberId).apply {
                // Thresholds are hour:minute strings; the night window runs from 22:00 across
                // midnight to 6:00.
                weeklyCalculateAfter = "40:00"; dailyCalculateAfter = "8:00"; dailyDoubleCalculateAfter = "12:00"
                nightShiftCalculateFrom = "22:00"; nightShiftCalculateTill = "6:00"
                // All four extra-pay flags start off, so a test that turns one on can see the
                // change.
                isSaturdays = false; isSundays = false; isPublicHolidays = false; isNightShifts = false
            }
        }

        /**
         * Set by startBackend before any test runs; it stays 0 only if setup never ran.
         */
        private var memberId = 0
    }

    /**
     * Polls done until it returns true or the deadline passes. With the default of 10 seconds the
     * deadline is now plus 10000 ms, checked roughly every 20 ms plus idle time. It never fails on
     * timeout; it just returns, and the caller's assertion reports the failure.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        // done is checked before the clock, so a condition that already holds returns without
        // sleeping.
        while (!done() && System.currentTimeMillis() < deadline) {
            // Backend answers are posted to the main looper, which Robolectric only runs when told
            // to. Without this idle the condition could never become true.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs anything posted by the final check or after the deadline, so
        // assertions see settled views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs the owner in through the login screen and opens the main screen. */
    private fun loginAsOwner(): BottomNavigationActivity {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // take input.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "team-owner@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        // Login has succeeded once the screen asks to start its next activity. Robolectric records
        // that request instead of launching it.
        waitFor { shadowOf(login).nextStartedActivity != null }
        // The main activity is built here by hand, because Robolectric does not start the activity
        // the login screen requested.
        return Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
    }

    /** Opens the invite screen, types [email] into its first row and taps Send. */
    private fun invite(email: String): Fragment {
        // The screen's class is internal to the app module: made as InviteEmployeesFragment.createInstance does.
        val fragment = Class.forName("invite2.InviteEmployeesFragment").getDeclaredConstructor().newInstance() as Fragment
        // An empty arguments bundle, set before the fragment is added, gives the screen no
        // options.
        fragment.arguments = android.os.Bundle()
        // Adding the fragment also logs the owner in and builds a fresh main activity.
        show(fragment)
        // findViewById returns the first match in the view tree, which is the first e-mail row.
        val row = fragment.requireView().findViewById<EditText>(R.id.emailEditText)
        row.setText(email)
        // The lookup is scoped to the toolbar so that the id resolves to the toolbar's Send
        // button.
        fragment.requireView().findViewById<View>(R.id.toolbar).findViewById<View>(R.id.addButton).performClick()
        // Returned so callers can read the screen's error text after sending.
        return fragment
    }

    /**
     * Every call logs in again and builds a new main activity. commitNow adds the fragment
     * synchronously, so requireView works as soon as this returns.
     */
    private fun show(fragment: Fragment): Fragment {
        loginAsOwner().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The server's threads change invites, so the list is read under the backend's lock. map
     * copies the e-mails, so callers check them outside the lock.
     */
    private fun invitedEmails() = synchronized(BackendServer) { TeamRoutes.invites.map { it.email } }

    @Test
    fun anInvitedEmployeeIsKeptByTheServer() {
        invite("new-hire@example.com")
        // waitFor returns quietly on timeout, so the assertion below is what fails the test.
        waitFor { "new-hire@example.com" in invitedEmails() }
        assertTrue("new-hire@example.com" in invitedEmails())
    }

    @Test
    fun anInvalidAddressShowsTheServersError() {
        // The address has no at-sign, so the server is expected to refuse it instead of keeping
        // it.
        val fragment = invite("not-an-address")
        val error = fragment.requireView().findViewById<TextView>(R.id.titleText)
        // Waits for both the error to become visible and its text to arrive, since visibility may
        // change before the text is set.
        waitFor { error.visibility == View.VISIBLE && error.text.contains("not a valid") }
        // The exact string is compared, trailing newline included.
        assertEquals("not-an-address is not a valid e-mail address.\n", error.text.toString())
        // Checks that the refusal left the server's invite list without the address.
        assertTrue("not-an-address" !in invitedEmails())
    }

    @Test
    fun aRoleIsAssignedToAMember() {
        val details = openMemberDetails()
        // The row is found by its translated label, so the match follows the labels the app shows.
        rowWith(details.requireView().findViewById(R.id.search_list), LocalizedLabels.translate("system_role")).performClick()
        // Commits the child fragment transaction that the click queued.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the click opened no role screen or more than one.
        val fragment = details.childFragmentManager.fragments.filterIsInstance<AssignRoleFragment>().single()
        val roles = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The roles load asynchronously. Position 1 has a view holder only once they are loaded
        // and bound.
        waitFor { roles.findViewHolderForAdapterPosition(1) != null }
        // Manager is the second role; Save becomes active once a role is picked.
        roles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fragment.requireView().findViewById<View>(R.id.toolbar).findViewById<View>(R.id.txtEdit).performClick()
        // member is the server's live account object, so its roleId shows later server updates
        // without another lookup.
        val member = synchronized(BackendServer) { BackendServer.state.accounts.first { it.user.id == memberId } }
        waitFor { member.user.roleId == 2 }
        assertEquals(2, member.user.roleId)
    }

    @Test
    fun aDefaultPayRateIsAddedForAMember() {
        // The pay rate is stored under the member's uid, not their numeric id, so the uid is read
        // before the screens open.
        val uid = synchronized(BackendServer) { BackendServer.state.accounts.first { it.user.id == memberId }.user.uid }
        // Team list -> member details -> the pay rate row.
        val details = openMemberDetails()
        rowWith(details.requireView().findViewById(R.id.search_list), LocalizedLabels.translate("pay_rate")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = details.childFragmentManager.fragments.filterIsInstance<PayRateSettingsFragment>().single()
        // The loading bar hides once the member's pay rate settings have loaded; clicking earlier
        // could hit an empty screen.
        waitFor { settings.requireView().findViewById<View>(R.id.loadingBar).visibility == View.GONE }
        // "Add default pay rate" opens the rate form over the settings.
        settings.requireView().findViewById<View>(R.id.payRateDefaultView).findViewById<View>(R.id.panelFooterText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rate form is opened in the settings screen's contentPaywall container. !! fails if
        // the click opened nothing there.
        val form = settings.childFragmentManager.findFragmentById(R.id.contentPaywall)!!.requireView()
        // The rate is typed as text; the assertion below expects the server to hold it as the
        // float 18.5.
        form.findViewById<EditText>(R.id.nameInput).setText("18.5")
        form.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.txtEdit).performClick()
        // A lambda so each call reads the list again, under the lock, while waitFor polls.
        val saved = { synchronized(BackendServer) { TeamRoutes.payRates.firstOrNull { it.uid == uid } } }
        waitFor { saved() != null }
        assertEquals(18.5f, saved()!!.hourlyRate)
        // LocalDate.toString gives ISO year-month-day, so the new rate takes effect from today.
        assertEquals(java.time.LocalDate.now().toString(), saved()!!.effectiveFrom)
    }

    @Test
    fun aMemberIsPutInADepartment() {
        val owner = synchronized(BackendServer) { BackendServer.state.account("team-owner@example.com")!!.user }
        // The company's department on the server; the main screen's lists bring it to the device.
        val department = CompanyDepartmentResponse(BackendServer.state.nextId(), "Kitchen", owner.currentCompany)
        synchronized(BackendServer) { TeamRoutes.departments.add(department) }
        // Team list -> member details -> the department row.
        val details = openMemberDetails()
        rowWith(details.requireView().findViewById(R.id.search_list), LocalizedLabels.translate("department")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = details.childFragmentManager.fragments.filterIsInstance<DepartmentSelectFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A real touch sequence is sent instead of performClick; see tap.
        tap(list, rowWith(list, "Kitchen"))
        // Confirms the choice; only then is the department sent to the server.
        fragment.requireView().findViewById<View>(R.id.actionButton).performClick()
        // memberDepartments maps a member id to their department id, and is read under the lock.
        waitFor { synchronized(BackendServer) { TeamRoutes.memberDepartments[memberId] } == department.id }
        assertEquals(department.id, TeamRoutes.memberDepartments[memberId])
    }

    @Test
    fun anInvitedPersonIsGivenTheManagerRole() {
        // The invite is added straight to the server with role 3, so no invite screen is needed.
        val invite = synchronized(BackendServer) {
            val companyId = BackendServer.state.account("team-owner@example.com")!!.user.currentCompany!!
            TeamRoutes.Invite(BackendServer.state.nextId(), companyId, "invited-cook@example.com", 3).also { TeamRoutes.invites.add(it) }
        }
        // The team list hands the invite's row (as GET members lists it) to the invited member's screen.
        val fragment = MemberRoleFragment.newInstance().apply {
            // The member's row is passed under the key memberSelected; the id and role match the
            // invite stored above.
            arguments!!.putParcelable("memberSelected", GetAllMembersResponse(invite.id, invite.email, "invite", 3, "Invited"))
        }
        show(fragment)
        // Picks the role block that the wait below expects to give role id 2.
        fragment.requireView().findViewById<View>(R.id.secondBlock).performClick()
        fragment.requireView().findViewById<View>(R.id.header).findViewById<View>(R.id.saveButton).performClick()
        // invite is the same object held in invites, so the server's change to it shows here.
        waitFor { synchronized(BackendServer) { invite.roleId } == 2 }
        assertEquals(2, invite.roleId)
    }

    /** Opens the team list the way the app does: the dashboard's "manage team" cell. */
    private fun openTeamList(): ManageTeamFragment {
        val main = loginAsOwner()
        val cells = ArrayList<View>()
        // The dashboard fragment and its view may not exist yet, so the safe calls let the check
        // fail quietly until they do.
        waitFor {
            main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view
                ?.findViewsWithText(cells, "Manage team", View.FIND_VIEWS_WITH_TEXT)
            cells.isNotEmpty()
        }
        cells.first().performClick()
        // Commits the transaction that the click queued, so the team list fragment is in the
        // manager.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<ManageTeamFragment>().single()
    }

    /** The row of [list] that shows [text], once the list holds it. */
    private fun rowWith(list: RecyclerView, text: String): View {
        var row: View? = null
        waitFor {
            // The adapter is null until the list is set up, so the count falls back to 0 and the
            // check stays false.
            row = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { ArrayList<View>().apply { it.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            row != null
        }
        return row!!
    }

    /** The team list -> the row of [name] (Mo Member's unless told): their details screen. */
    private fun openMemberDetails(name: String = "Mo Member", team: ManageTeamFragment = openTeamList()): MemberDetailsFragment {
        // The row's deleteContainer is the view that opens the member's details screen when
        // clicked.
        rowWith(team.requireView().findViewById(R.id.formItemList), name).findViewById<View>(ResourceIds.deleteContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The details screen opens in the team list's child content container. The cast fails if
        // anything else is there.
        return team.childFragmentManager.findFragmentById(R.id.content) as MemberDetailsFragment
    }

    @Test
    fun aPublicHolidayIsAddedForAMember() {
        // Gives the member a public holiday country on the server, so the overtime screen opens
        // that country's holiday list. The uid the holiday is stored under is returned.
        val uid = synchronized(BackendServer) {
            BackendServer.state.userSettings.getValue(memberId).apply { publicHolidayCountryId = 7; publicHolidayCountryName = "Ireland" }
            BackendServer.state.accounts.first { it.user.id == memberId }.user.uid!!
        }
        // Team list -> member details -> Overtime -> the public holidays country row -> "add holiday".
        val details = openMemberDetails()
        rowWith(details.requireView().findViewById(R.id.search_list), LocalizedLabels.translate("overtime")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val overtime = details.childFragmentManager.fragments.filterIsInstance<OvertimeSettingsFragment>().single()
        // Tapping the country opens the holiday list in the fr_holidays container.
        overtime.getBinding().publicHolidayInclude.countryText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val holidays = overtime.childFragmentManager.findFragmentById(R.id.fr_holidays) as PublicHolidaysFragment
        (holidays.requireView().findViewById<View>(ResourceIds.rowActionButton) as android.view.ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = holidays.childFragmentManager.fragments.filterIsInstance<AddDorvaNoFragment>().single().requireView()
        form.findViewById<EditText>(R.id.editText).setText("Founders day")
        // The date is written straight into the text view that shows it, without using a picker.
        form.findViewById<TextView>(R.id.textView).text = "2026-03-17"
        form.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.saveButton).performClick()
        val saved = { synchronized(BackendServer) { TeamRoutes.holidays.firstOrNull { it.uid == uid } } }
        waitFor { saved() != null }
        assertEquals("Founders day", saved()!!.holidayName)
        // The country id comes from the member's settings set at the start of this test.
        assertEquals(7, saved()!!.countryId)
        // The form asks the list to reload: the new holiday shows as a row.
        val list = (holidays.requireView().findViewById<android.view.ViewGroup>(R.id.holidaysList).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as RecyclerView
        // rowWith fails with an exception if the reloaded list never shows the new holiday.
        rowWith(list, "Founders day")
    }

    @Test
    fun anOvertimeRuleChangeReachesTheServer() {
        // Team list -> member details -> Overtime -> weekly overtime on at 1.75 -> Save.
        val details = openMemberDetails()
        rowWith(details.requireView().findViewById(R.id.search_list), LocalizedLabels.translate("overtime")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val overtime = details.childFragmentManager.fragments.filterIsInstance<OvertimeSettingsFragment>().single()
        // The four multipliers shown on opening, before any change. The setup set none of these
        // rates.
        assertEquals(listOf("1.5", "2.0", "2.0", "1.5"), with(overtime.getBinding()) {
            listOf(addressInclude.payRateEditText, notesInclude.payRateEditText, publicHolidayInclude.payRateEditText, statusInclude.payRateEditText).map { it.text.toString() } })
        // Turning the weekly toggle on comes before typing the rate, and both come before Save.
        overtime.getBinding().historyInclude.toggle.isChecked = true
        overtime.getBinding().historyInclude.payRateEditText.setText("1.75")
        overtime.getBinding().toolbarInclude.saveText.performClick()
        val saved = { synchronized(BackendServer) { BackendServer.state.userSettings.getValue(memberId) } }
        // isWeeklyOvertime turns true once the server has stored the save; weeklyPayRate is
        // checked after that.
        waitFor { saved().isWeeklyOvertime }
        assertTrue(saved().isWeeklyOvertime)
        assertEquals(1.75f, saved().weeklyPayRate)
    }

    /** A new member of the owner's company, as the server keeps them. */
    private fun newMember(email: String, name: String) = synchronized(BackendServer) {
        BackendServer.registerUser(email, "secret-000", name, 3, BackendServer.state.account("team-owner@example.com")!!.user.currentCompany).id!!
    }

    /**
     * Returns null once the server no longer holds the account; the deletion tests check for that.
     */
    private fun account(id: Int) = synchronized(BackendServer) { BackendServer.state.accounts.firstOrNull { it.user.id == id } }

    @Test
    fun aMemberIsRenamedOnTheirDetails() {
        val id = newMember("team-rename@example.com", "Ren Oldname")
        // Binds to the details screen's existing views instead of looking them up by id.
        val name = SearchScreenBinding.bind(openMemberDetails("Ren Oldname").requireView()).editTxtUserName
        // Waits until the stored name has loaded, so that load cannot overwrite the edit that
        // follows.
        waitFor { name.text.toString() == "Ren Oldname" }
        name.setText("Ren Newname")
        // The Done action on the keyboard is what sends the new name.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { account(id)!!.user.name == "Ren Newname" }
        assertEquals("Ren Newname", account(id)!!.user.name)
    }

    @Test
    fun aRemovedMemberLeavesTheServerAndTheTeamList() {
        val id = newMember("team-leaver@example.com", "Lee Leaver")
        // The team list is kept so its rows can be checked after the details screen closes.
        val team = openTeamList()
        val details = SearchScreenBinding.bind(openMemberDetails("Lee Leaver", team).requireView())
        // The remove button appears only once the member's details have loaded.
        waitFor { details.txtRemoveUser.visibility == View.VISIBLE }
        details.txtRemoveUser.performClick()
        // The confirmation dialog is the latest dialog shown; its second button confirms the
        // removal.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        // The details screen closes; the team list reloads without the member.
        val list = team.requireView().findViewById<RecyclerView>(R.id.formItemList)
        // itemCount above 0 tells a reloaded list apart from one that is empty mid-reload. listed
        // only looks at rows that are on screen.
        waitFor { account(id) == null && list.adapter!!.itemCount > 0 && !listed(list, "Lee Leaver") }
        assertEquals(null, account(id))
        // A null here means the details screen was removed from the team list's content container.
        assertEquals(null, team.childFragmentManager.findFragmentById(R.id.content))
        assertTrue(listed(list, "Mo Member") && !listed(list, "Lee Leaver"))
    }

    /** Turns the team list's edit mode on, opens the member's row and taps its delete button. */
    private fun deleteInEditMode(team: Fragment, list: RecyclerView, name: String) {
        rowWith(list, name)
        ScrollFormBinding.bind(team.requireView()).headerBinding.txtEdit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val row = rowWith(list, name)
        row.findViewById<View>(ResourceIds.expandIcon).performClick()
        row.findViewById<View>(ResourceIds.deleteButton).performClick()
    }

    @Test
    fun aMemberIsDeletedFromTheTeamListInEditMode() {
        val id = newMember("team-deleted@example.com", "Dee Deleted")
        val team = openTeamList()
        val list = team.requireView().findViewById<RecyclerView>(R.id.formItemList)
        deleteInEditMode(team, list, "Dee Deleted")
        waitFor { account(id) == null && !listed(list, "Dee Deleted") }
        assertEquals(null, account(id))
        assertTrue(!listed(list, "Dee Deleted"))
    }

    @Test
    fun afterOneDeleteTheNextMembersDeleteButtonStaysEnabled() {
        val first = newMember("team-first@example.com", "Fay First")
        newMember("team-second@example.com", "Sid Second")
        val team = openTeamList()
        val list = team.requireView().findViewById<RecyclerView>(R.id.formItemList)
        // Two members are added so that, after the first is deleted, another row takes the freed
        // view holder.
        deleteInEditMode(team, list, "Fay First")
        waitFor { account(first) == null && !listed(list, "Fay First") }
        // The row the deleted member's holder now shows can still be deleted.
        assertTrue((0 until list.childCount).all { list.getChildAt(it).findViewById<View>(ResourceIds.deleteButton).isEnabled })
    }

    @Test
    fun aMembersPayRateSwitchIsTurnedOn() {
        val id = newMember("team-payswitch@example.com", "Pat Switch")
        // The company's plan has hourly pay rates (else the switch opens the paywall).
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf(app.config.FeatureFlags.subscribePlanKey to """{"timesheets":{"hourly_pay_rates":true}}"""))
        val details = openMemberDetails("Pat Switch")
        rowWith(details.requireView().findViewById(R.id.search_list), LocalizedLabels.translate("pay_rate")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = details.childFragmentManager.fragments.filterIsInstance<PayRateSettingsFragment>().single().requireView()
        // The switch shows the member's stored setting (off: the rate sections hide), then a tap turns it on.
        val switch = settings.findViewById<android.widget.CompoundButton>(R.id.payRateEnableSwitch)
        // The default rate section is hidden while pay rates are off, so GONE means the stored off
        // state has loaded.
        waitFor { settings.findViewById<View>(R.id.payRateDefaultView).visibility == View.GONE }
        // performClick on a CompoundButton toggles its checked state and fires its listener.
        switch.performClick()
        waitFor { synchronized(BackendServer) { BackendServer.state.userSettings.getValue(id).payRateEnabled } }
        assertTrue(BackendServer.state.userSettings.getValue(id).payRateEnabled)
        // The rate sections show again after the switch turns on.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.payRateDefaultView).visibility)
    }

    @Test
    fun leavingTheNewPayRateFormKeepsTheMembersPayRatesOn() {
        val id = newMember("team-payback@example.com", "Pat Back")
        // Pay rates are on before the screen opens, so the switch should start checked.
        synchronized(BackendServer) { BackendServer.state.userSettings.getValue(id).payRateEnabled = true }
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf(app.config.FeatureFlags.subscribePlanKey to """{"timesheets":{"hourly_pay_rates":true}}"""))
        val details = openMemberDetails("Pat Back")
        rowWith(details.requireView().findViewById(R.id.search_list), LocalizedLabels.translate("pay_rate")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = details.childFragmentManager.fragments.filterIsInstance<PayRateSettingsFragment>().single()
        val switch = settings.requireView().findViewById<android.widget.CompoundButton>(R.id.payRateEnableSwitch)
        // Waits for the switch to show the stored on state before opening the form.
        waitFor { switch.isChecked }
        // "Add pay rate" opens the form; leaving it reloads the member's (still empty) rates.
        settings.requireView().findViewById<View>(R.id.payRateDefaultView).findViewById<View>(R.id.panelFooterText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pops the form off the settings screen's back stack, the same as leaving it.
        settings.childFragmentManager.popBackStackImmediate()
        val enabled = { synchronized(BackendServer) { BackendServer.state.userSettings.getValue(id).payRateEnabled } }
        // Waits up to 3 seconds for the flag to turn off. The expected outcome is a timeout, after
        // which the flag is asserted to be still on.
        waitFor(3) { !enabled() }
        assertTrue(enabled())
        assertTrue(switch.isChecked)
        // Removes the member so later team list tests do not see them.
        synchronized(BackendServer) { BackendServer.state.accounts.removeIf { it.user.id == id } }
    }

    @Test
    fun aJobPickedInTheJobCodeSheetGoesWithTheNewJobPayRateToTheServer() {
        val id = newMember("team-jobrate@example.com", "Jo Rate")
        // uid keys the pay rates and companyId keys the company's job list; !! fails if the member
        // has no company.
        val (uid, companyId) = synchronized(BackendServer) { BackendServer.state.accounts.first { it.user.id == id }.user.let { it.uid to it.currentCompany!! } }
        val job = tech.branozo.atto.network.dbModels.CompanyJobResponse(BackendServer.state.nextId(), companyId, "Night dock")
        synchronized(BackendServer) {
            // Adds the job to the company's job list on the server, creating that list if this
            // company has none yet.
            stubs.backend.ClockRoutes.companyJobs.getOrPut(companyId) { mutableListOf() } += job
            // Gives the member an existing rate of 20 effective from an earlier day.
            TeamRoutes.payRates.add(tech.branozo.atto.network.payrate.PayRateResponse(uid, 20f, "2024-01-01"))
        }
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(app.config.FeatureFlags.subscribePlanKey to
            """{"timesheets":{"hourly_pay_rates":true,"hourly_pay_rates_by_job_code":true}}"""))
        val details = openMemberDetails("Jo Rate")
        // The job has to reach the device's job store before the sheet can list it.
        waitFor { app.dao.JobRepository().getCompanyJobsByName().any { it.id == job.id } }
        rowWith(details.requireView().findViewById(R.id.search_list), LocalizedLabels.translate("pay_rate")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = details.childFragmentManager.fragments.filterIsInstance<PayRateSettingsFragment>().single()
        waitFor { settings.requireView().findViewById<View>(R.id.loadingBar).visibility == View.GONE }
        // "Add job pay rate" opens the rate form; its job row opens the job code sheet.
        settings.requireView().findViewById<View>(R.id.payRateJobView).findViewById<View>(R.id.profileHeader2Footer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = settings.childFragmentManager.findFragmentById(R.id.contentPaywall)!!.requireView()
        form.findViewById<View>(R.id.profileRow).performClick()
        // The job code sheet is shown as a dialog, so it is fetched as the latest dialog.
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.detailList)
        // The list inside the dialog is not laid out by itself here. Measuring and laying it out
        // at 1080 by 1920 creates its child rows, without which childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> ArrayList<View>().also { row.findViewsWithText(it, "Night dock", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }.performClick()
        form.findViewById<EditText>(R.id.nameInput).setText("31.5")
        form.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.txtEdit).performClick()
        // Matches on both uid and job id, so the member's existing default rate of 20 is not
        // mistaken for the new one.
        val saved = { synchronized(BackendServer) { TeamRoutes.payRates.firstOrNull { it.uid == uid && it.jobCodeId == job.id } } }
        waitFor { saved() != null }
        // The job rate typed as 31.5 is expected back from the server as the float 31.5.
        assertEquals(31.5f, saved()!!.hourlyRate)
        // The team list shows only the rows that fit: the member leaves again for the other tests.
        synchronized(BackendServer) { BackendServer.state.accounts.removeIf { it.user.id == id } }
    }

    /**
     * Checks only the list's attached children, unlike rowWith, which goes through adapter
     * positions. Returns false for an empty or unlaid list.
     */
    private fun listed(list: RecyclerView, text: String) = (0 until list.childCount).any {
        ArrayList<View>().apply { list.getChildAt(it).findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }

    /** A department of the owner's company, held by the server, and its screen's arguments. */
    private fun department(name: String): android.os.Bundle {
        // The department is created under the lock and added to the server's list in one step, and
        // its generated id is kept.
        val department = synchronized(BackendServer) {
            val owner = BackendServer.state.account("team-owner@example.com")!!.user
            CompanyDepartmentResponse(BackendServer.state.nextId(), name, owner.currentCompany).also { TeamRoutes.departments.add(it) }
        }
        // The screens read the department's name and id from these two keys; id!! fails if the
        // department has no id.
        return android.os.Bundle().apply { putString("departmentName", name); putInt("departmentId", department.id!!) }
    }

    @Test
    fun membersAreAddedToADepartment() {
        // A department's "add members" screen lists the company's members by department.
        val args = department("Front desk")
        // The department's screen is added over the main activity with the department's arguments.
        val fragment = show(JalleLioFragment.createInstance().apply { arguments = args })
        // Tapping the member's row selects them; nothing is sent until the button below is tapped.
        rowWith(fragment.requireView().findViewById(R.id.recyclerView), "Mo Member").performClick()
        // The retryButton confirms the choice and sends it to the server.
        fragment.requireView().findViewById<View>(R.id.retryButton).performClick()
        waitFor { synchronized(BackendServer) { TeamRoutes.memberDepartments[memberId] } == args.getInt("departmentId") }
        assertEquals(args.getInt("departmentId"), TeamRoutes.memberDepartments[memberId])
    }

    @Test
    fun aManagerIsAddedToADepartment() {
        // A member with role 2, who the department screen should list as a manager.
        val manager = synchronized(BackendServer) {
            val companyId = BackendServer.state.account("team-owner@example.com")!!.user.currentCompany
            BackendServer.registerUser("team-manager@example.com", "secret-789", "Maya Manager", 2, companyId).id!!
        }
        // The department's "add managers" screen lists the members with the manager role.
        val args = department("Night shift")
        // The add managers screen receives the same department arguments as the members screen.
        val fragment = show(AddManagersFragment.newInstance().apply { arguments = args })
        rowWith(fragment.requireView().findViewById(R.id.includedListRecycler), "Maya Manager").performClick()
        fragment.requireView().findViewById<View>(R.id.includedListButton).performClick()
        // Copied to a list under the lock. orEmpty gives an empty list while the department has no
        // managers yet.
        val managers = { synchronized(BackendServer) { TeamRoutes.departmentManagers[args.getInt("departmentId")].orEmpty().toList() } }
        waitFor { manager in managers() }
        // Checks that the manager was added exactly once and that nobody else was.
        assertEquals(listOf(manager), managers())
    }

    @Test
    fun theTeamListSheetHandsBackThePickedMember() {
        // Set by the sheet's callback, which the arguments carry.
        var picked: String? = null
        // Nothing opens the sheet; it is shown over the main screen as its arguments imply.
        val sheet = TeamListBottomSheetFragment.newInstance(TeamListBottomSheetArgs({ picked = it.name }, null))
        sheet.show(loginAsOwner().supportFragmentManager, "TeamListBottomSheetFragment")
        shadowOf(Looper.getMainLooper()).idle()
        rowWith(sheet.requireView().findViewById(R.id.editListRecycler), "Mo Member").performClick()
        // There is no waitFor here, so the callback must run during the click for the assertion to
        // pass.
        sheet.requireView().findViewById<View>(R.id.submitButton).performClick()
        assertEquals("Mo Member", picked)
    }

    @Test
    fun theTeamListSheetIsSavedWhenTheAppGoesToTheBackground() {
        val main = loginAsOwner()
        // The sheet's arguments hold a lambda as the callback.
        TeamListBottomSheetFragment.newInstance(TeamListBottomSheetArgs({}, null)).show(main.supportFragmentManager, "TeamListBottomSheetFragment")
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving the app: the screen's saved state, the sheet's arguments included, is written to a parcel.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
        // writeBundle throws if any saved value cannot be written to a parcel. The test has no
        // assertion; it passes as long as nothing throws.
        Parcel.obtain().apply { writeBundle(state) }.recycle()
    }

    /** A finger tap on [row] of [list] (the list reads taps from its touch events). */
    private fun tap(list: RecyclerView, row: View) {
        // row.left and row.top are relative to the list, so x and y are the row's centre in the
        // list's own coordinates.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        // A press and, 50 ms later, a release at the same point, both with no meta keys held.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the work the tap queued, such as the row's selection.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
