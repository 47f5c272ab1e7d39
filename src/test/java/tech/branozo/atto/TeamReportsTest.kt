/*
 * Runs the team reports screens end to end under Robolectric against a local backend server. The
 * class setup starts the server once, registers a manager and one member of the manager's company,
 * and stores one work entry for the member on this week's Monday along with an hourly rate. Every
 * test logs in through the login activity, switches the bottom navigation activity to its
 * timesheets tab, and then reads or taps views of the team reports fragment. Private helpers poll
 * the main looper until a condition holds, search view trees for the first view of a type, and
 * build adapter rows off screen so that any row can be read.
 */
package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.config.LocalizedLabels
import app.member.report.MemberReportFragment
import app.reports.model.ReportsTeamFragment
import app.reports.model.TeamReportsViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import app.ui.binding.ProfileCardBinding
import android.app.DownloadManager
import android.content.Context
import ui.reports.timecard.ImagePreviewBottomSheet
import ui.reports.timecard.TimeLineBottomSheetArgs
import ui.reports.timecard.TimeLineBottomSheetFragment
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
import stubs.backend.ReportRoutes
import stubs.backend.TeamRoutes
import app.shifts.tabs.FullTabChips
import app.shifts.tabs.JobCodeFilter
import com.google.android.material.chip.ChipGroup
import tech.branozo.atto.network.payrate.PayRateResponse
import tech.branozo.atto.ui.reports.presentation.views.payroll.HourlyRatesView
import tech.branozo.atto.ui.settings.payrate.presentation.PayRateSettingsFragment
import tech.branozo.atto.ui.settings.manageTeam.payrate.PayRateSettingsFragment as MemberPayRateFragment
import tech.branozo.atto.ui.reports.presentation.views.payroll.ReportsPayrollDetailsView
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime

/**
 * Team reports: a manager's team report lists each member with the hours the stand-in server
 * holds for the week; tapping a member opens that member's report; the period arrows load the
 * previous week the server names; the pay chip shows each member's pay and rate the server computed.
 */
@RunWith(RobolectricTestRunner::class)
class TeamReportsTest {
    /**
     * Runs after every test and clears the WorkManager instance that the test's app start set up.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once for the whole class, so every test logs in against these same accounts and
            // this same stored entry.
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            // The manager's current company is passed to the member's registration, so both users
            // belong to one team.
            val boss = BackendServer.registerUser("tess.teamreport@example.com", "secret-123", "Tess Team")
            BackendServer.registerUser("mia.memberreport@example.com", "secret-123", "Mia Member", 3, boss.currentCompany)
            val mia = BackendServer.state.account("mia.memberreport@example.com")!!.user.uid
            // with(MONDAY) stays inside the ISO week, so on a Sunday it moves six days back rather
            // than forward.
            val monday = LocalDate.now().with(DayOfWeek.MONDAY)
            // The entry runs from 09:00 to 11:30, which is 2 h 30 min. That is the "2:30" the list
            // and member report tests expect, and "team-report-1" is the id the timeline sheet
            // test loads.
            ReportRoutes.entries.add(ReportRoutes.StoredEntry("team-report-1", mia, monday, LocalTime.of(9, 0), LocalTime.of(11, 30), null, true))
            // A rate of 20 per hour applied to the 2.5 hours above gives 2.5 × 20 = 50.00, the pay
            // the pay chip test looks for.
            TeamRoutes.payRates.add(PayRateResponse(mia, 20f, "2024-01-01"))
        }
    }

    /**
     * Stops as soon as done() is true or when the deadline passes, and it never fails by itself.
     * Callers either assert afterwards or rely on a later step breaking. Each round drains the
     * main looper's queued tasks, then sleeps 20 ms to let work on other threads move on.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // The multiplication is done in Long, so large second counts do not overflow Int.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Searches depth first, testing the view itself before its children in child order. It returns
     * the first match or null, and the return inside let leaves the whole function at the first
     * hit.
     */
    private fun <T : View> View.first(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).first(type)?.let { return it }
        return null
    }

    private inline fun <reified T : View> View.first(): T? = first(T::class.java)

    /** Logs in as the manager and taps the main screen's timesheets tab, which shows the team reports screen. */
    private fun openTeamReports(): ReportsTeamFragment {
        // Robolectric does not launch the activity that the login starts. So the test only waits
        // until one has been requested, then builds the main activity itself.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "tess.teamreport@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(login).nextStartedActivity != null }
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val bar = main.bottomNavigation
        // The tab is picked by its translated title rather than by position. Setting
        // selectedItemId runs the same selection listener that a tap does.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("timesheets") }.itemId
        var fragment: ReportsTeamFragment? = null
        // fragment is assigned inside the lambda so its value outlives the loop. The wait ends
        // only once the fragment also has a view.
        waitFor { fragment = main.supportFragmentManager.fragments.filterIsInstance<ReportsTeamFragment>().firstOrNull(); fragment?.view != null }
        return fragment!!
    }

    /** The members list once it has rows and the loads of the screen's start have ended (each sets the shown report when it ends). */
    private fun memberRows(fragment: ReportsTeamFragment): RecyclerView {
        // members_list may be a wrapper, so the RecyclerView is found inside it.
        val list = fragment.requireView().findViewById<View>(R.id.members_list).first<RecyclerView>()!!
        // Uses the fragment's own factory and store, so this returns the same ViewModel instance
        // the screen uses. The children of its scope's Job are the loads it launched.
        val loads = ViewModelProvider(fragment, fragment.viewModelFactory)[TeamReportsViewModel::class.java].viewModelScope.coroutineContext.job
        // All three conditions must hold together: rows present, fragment resumed, and no launched
        // load still active.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && fragment.isResumed && loads.children.none { it.isActive } }
        return list
    }

    /** Row [position] of [list] as its adapter makes and binds it, whether or not it is on screen. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, position: Int): View {
        // The unchecked cast lets createViewHolder and bindViewHolder accept the adapter's own
        // holder type.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A fresh holder is created on every call. The returned view carries whatever the adapter
        // bound, including click listeners, but it is never attached to the list.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * Collects the text of each TextView in depth-first order. Views that are neither text views
     * nor groups add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun teamReportListsEachMembersHoursAndOpensTheMemberReport() {
        val fragment = openTeamReports()
        val rows = memberRows(fragment)
        // Every row is bound as a profile card. Its title shows the member's hours for the shown
        // week.
        val mia = (0 until rows.adapter!!.itemCount).map { ProfileCardBinding.bind(row(rows, it)) }
            .first { it.name.text.toString() == "Mia Member" }
        // 11:30 − 09:00 = 2:30.
        assertEquals("2:30", mia.title.text.toString())

        // Tapping Mia opens her report with her total and her Monday.
        mia.root.performClick()
        var report: MemberReportFragment? = null
        // The member report opens in the team fragment's child manager. The wait ends once its day
        // list has at least one row.
        waitFor {
            report = fragment.childFragmentManager.fragments.firstOrNull { it is MemberReportFragment } as MemberReportFragment?
            report?.view?.findViewById<View>(R.id.timesheetDetails)?.first<RecyclerView>()?.adapter?.itemCount ?: 0 > 0
        }
        val view = report!!.requireView()
        val total = view.findViewById<View>(R.id.totalHeader)
        // The first text view of the total header holds the member's name.
        assertTrue(total.first<TextView>()!!.text.toString() == "Mia Member")
        // Row 0 of the day list is the single day that has an entry.
        val day = texts(row(view.findViewById<View>(R.id.timesheetDetails).first<RecyclerView>()!!, 0))
        assertTrue(day.toString(), "2:30" in day)
    }

    @Test
    fun aMemberTappedAfterTheViewIsRecreatedOpensHerReportOnce() {
        val fragment = openTeamReports()
        memberRows(fragment)
        // Detaching and then attaching destroys and rebuilds the fragment's view, while the
        // fragment instance and its ViewModel stay the same.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        // The list is looked up again because the rebuilt view holds a new RecyclerView.
        val rows = memberRows(fragment)
        (0 until rows.adapter!!.itemCount).map { ProfileCardBinding.bind(row(rows, it)) }
            .first { it.name.text.toString() == "Mia Member" }.root.performClick()
        // Waits a fixed 1.5 s so that a second, duplicate open would have time to land before the
        // count is checked.
        val settled = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > settled }
        // A single back stack entry means the tap pushed exactly one member report.
        assertEquals(1, fragment.childFragmentManager.backStackEntryCount)
    }

    @Test
    fun aMemberWhoseAvatarFailsToLoadShowsHerInitials() {
        // The new member joins the same company, so she appears among the manager's team rows. Her
        // avatar points at a path on the server that the test expects to fail to load.
        val company = BackendServer.state.account("tess.teamreport@example.com")!!.user.currentCompany
        BackendServer.registerUser("ada.avatar@example.com", "secret-123", "Ada Avatar", 3, company)
            .avatar = System.getProperty(BackendServer.URL_PROPERTY) + "avatars/missing.png"
        val rows = memberRows(openTeamReports())
        val ada = (0 until rows.adapter!!.itemCount).map { ProfileCardBinding.bind(row(rows, it)) }
            .first { it.name.text.toString() == "Ada Avatar" }
        // The expected initials are the first letters of the two name parts: "Ada Avatar" gives
        // "AA".
        waitFor { ada.txtInitials.isVisible && ada.txtInitials.text.toString() == "AA" }
        // This repeats the wait's condition, because waitFor does not fail when it times out.
        assertTrue(ada.txtInitials.isVisible && ada.txtInitials.text.toString() == "AA")
    }

    @Test
    fun theMembersTimesheetFromTheArgumentsIsNotOpenedAgainWhenTheViewIsRecreated() {
        val manager = openTeamReports().parentFragmentManager
        val mia = BackendServer.state.account("mia.memberreport@example.com")!!.user
        // The arguments carry a member's id and uid. This second team fragment is expected to open
        // that member's timesheet when its view is first created.
        val fragment = ReportsTeamFragment.newInstance(bundleOf("member_id" to mia.id.toString(), "uid" to mia.uid))
        // The fragment is added through the same manager that holds the tab's fragment.
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Still one entry after the view is rebuilt, meaning the arguments did not push the
        // timesheet a second time.
        assertEquals(1, fragment.childFragmentManager.backStackEntryCount)
    }

    @Test
    fun periodArrowLoadsThePreviousWeek() {
        val fragment = openTeamReports()
        memberRows(fragment)
        val title = fragment.requireView().findViewById<View>(R.id.date_header).findViewById<TextView>(R.id.toolbar_title)
        // The pattern gives an English short month and a day without a leading zero.
        val label = java.time.format.DateTimeFormatter.ofPattern("MMM d", java.util.Locale.ENGLISH)
        // Monday plus 6 days is Sunday, so the label spans the whole week.
        fun week(monday: LocalDate) = "${monday.format(label)} - ${monday.plusDays(6).format(label)}"
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        val rows = memberRows(fragment)
        fun miaHours() = (0 until rows.adapter!!.itemCount).map { ProfileCardBinding.bind(row(rows, it)) }
            .firstOrNull { it.name.text.toString() == "Mia Member" }?.title?.text?.toString()
        // Waits until both the header and the member's hours show the current week.
        waitFor { title.text.toString() == week(monday) && miaHours() == "2:30" }
        // The tab's resume may have started a second load of this week: let it land before the tap.
        val settled = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > settled }
        // In the date header, toolbar_more_button is the arrow this test expects to step one week
        // back.
        fragment.requireView().findViewById<View>(R.id.date_header).findViewById<View>(R.id.toolbar_more_button).performClick()
        // The week's timesheet (with the header) and its members' summary load side by side, and the one that lands
        // last takes the screen: either shows the previous week (its header, or Mia's hours in it).
        fun previousWeekShown() = title.text.toString() == week(monday.minusWeeks(1)) || miaHours() == "0:00"
        waitFor { previousWeekShown() }
        // On failure, the message shows both the header text and the hours that were read.
        assertTrue("${title.text} ${miaHours()}", previousWeekShown())
    }

    @Test
    fun payChipShowsEachMembersPayAndRate() {
        val fragment = openTeamReports()
        memberRows(fragment)
        val view = fragment.requireView()
        val chips = view.findViewById<View>(R.id.chip_group).first<ChipGroup>()!!
        // The chip index comes from the order of buildChips, so this relies on the chip group's
        // children being added in that same order.
        chips.getChildAt(FullTabChips.buildChips(JobCodeFilter.PAYROLL).indexOfFirst { it.value == JobCodeFilter.PAYROLL }).performClick()
        val pay = view.findViewById<View>(R.id.payroll)
        // The total header may be bound after the rows.
        waitFor { pay.visibility == View.VISIBLE && (pay.first<RecyclerView>()?.adapter?.itemCount ?: 0) > 0 && "50.00" in texts(view.findViewById(R.id.total_header)) }
        fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { texts(row(list, it)) }
        val pays = rows(pay.first<ReportsPayrollDetailsView>()!!.first<RecyclerView>()!!)
        val rates = rows(pay.first<HourlyRatesView>()!!.first<RecyclerView>()!!)
        // The name and the amount must sit in the same row: pay 50.00 in the details list and rate
        // 20.00 in the rates list.
        assertTrue("$pays $rates", pays.any { "Mia Member" in it && "50.00" in it } && rates.any { "Mia Member" in it && "20.00" in it })
        assertTrue("50.00" in texts(view.findViewById(R.id.total_header)))
    }

    /** The pay chip's rates edit button opens the pay rate list; returns it and its list once it holds the members. */
    private fun openPayRateList(): Pair<PayRateSettingsFragment, RecyclerView> {
        val fragment = openTeamReports()
        memberRows(fragment)
        val view = fragment.requireView()
        val chips = view.findViewById<View>(R.id.chip_group).first<ChipGroup>()!!
        chips.getChildAt(FullTabChips.buildChips(JobCodeFilter.PAYROLL).indexOfFirst { it.value == JobCodeFilter.PAYROLL }).performClick()
        val rates = view.findViewById<View>(R.id.payroll).first<HourlyRatesView>()!!
        // On the rates view, close_button is the edit button. isShown also requires every ancestor
        // to be visible.
        waitFor { rates.findViewById<View>(R.id.close_button).isShown }
        rates.findViewById<View>(R.id.close_button).performClick()
        var settings: PayRateSettingsFragment? = null
        // The pay rate list opens in the team fragment's child manager.
        waitFor { settings = fragment.childFragmentManager.fragments.filterIsInstance<PayRateSettingsFragment>().firstOrNull(); settings?.view != null }
        val list = settings!!.requireView().findViewById<View>(R.id.payRateMembersList).findViewById<RecyclerView>(R.id.membersList)
        // Requiring more than one row means the search test below really narrows the list, rather
        // than starting from a single row.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        return settings!! to list
    }

    @Test
    fun theRatesEditButtonListsTheMembersAndOpensTheTappedMembersPayRate() {
        val (settings, list) = openPayRateList()
        (0 until list.adapter!!.itemCount).map { row(list, it) }.first { "Mia Member" in texts(it) }.performClick()
        // The member's pay rate screen opens in the settings fragment's child manager.
        waitFor { settings.childFragmentManager.fragments.any { it is MemberPayRateFragment && it.view != null } }
        assertTrue(settings.childFragmentManager.fragments.any { it is MemberPayRateFragment && it.isResumed })
    }

    @Test
    fun theNameTypedInThePayRateListsSearchNarrowsTheList() {
        val (settings, list) = openPayRateList()
        // The lower-case "mia" is expected to match "Mia Member", so the search is expected to
        // ignore case.
        settings.requireView().findViewById<View>(R.id.payRateMemberSearch).first<EditText>()!!.setText("mia")
        waitFor { list.adapter!!.itemCount == 1 }
        // Each row's first text is the member's name.
        assertEquals(listOf("Mia Member"), (0 until list.adapter!!.itemCount).map { texts(row(list, it)).first() })
    }

    /** Hosts the timeline sheet of the held entry (as the time card report opens it). */
    @Test
    fun timelineSheetShowsTheEntrysClockInAndOut() {
        val fragment = openTeamReports()
        // The arguments name the entry stored in the class setup.
        val sheet = TimeLineBottomSheetFragment.newInstance(TimeLineBottomSheetArgs("team-report-1"))
        sheet.show(fragment.childFragmentManager, "timeline")
        var list: RecyclerView? = null
        // The two expected rows are the clock in and the clock out of that one entry.
        waitFor {
            list = sheet.view?.findViewById(R.id.listItems)
            (list?.adapter?.itemCount ?: 0) == 2
        }
        val texts = (0 until 2).flatMap { texts(row(list!!, it)) }
        // The times appear in 24-hour form as stored, 09:00 and 11:30.
        assertTrue(texts.toString(), "Clock in" in texts && "09:00" in texts && "Clock out" in texts && "11:30" in texts)
    }

    /** Hosts the attachment preview (opened from the time card report): download queues the file. */
    @Test
    fun imagePreviewDownloadQueuesTheAttachment() {
        val fragment = openTeamReports()
        // The attachment URL is built from the server address that the backend publishes as a
        // system property.
        val url = System.getProperty(BackendServer.URL_PROPERTY) + "attachments/receipt.png"
        val sheet = ImagePreviewBottomSheet.newInstance(url)
        sheet.show(fragment.childFragmentManager, "preview")
        waitFor { sheet.view != null }
        // On this sheet, close_button is the download action.
        sheet.requireView().findViewById<View>(R.id.close_button).performClick()
        // Robolectric's shadow DownloadManager counts the requests that were enqueued.
        val downloads = shadowOf(fragment.requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun tappingTheShownReportsChipAgainKeepsItChecked() {
        val fragment = openTeamReports()
        memberRows(fragment)
        val chips = fragment.requireView().findViewById<View>(R.id.chip_group).first<ChipGroup>()!!
        // As with the pay chip, the index relies on the chip group following the order of
        // buildChips.
        val timesheet = chips.getChildAt(FullTabChips.buildChips(JobCodeFilter.TIMESHEET).indexOfFirst { it.value == JobCodeFilter.TIMESHEET })
        // The timesheet chip is expected to be the one already shown, so this click is a second
        // tap on the checked chip.
        timesheet.performClick()
        assertTrue((timesheet as com.google.android.material.chip.Chip).isChecked)
    }
}
