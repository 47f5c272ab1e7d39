/*
 * Shows one member's timesheet report in a four-page pager and reloads it for other date ranges.
 * onCreateView builds the tabs, pager and upgrade panel, seeds the period from arguments and
 * observes the view model. Each timeSheetLiveData emission goes to showReport, which stores the
 * period, rewires the header buttons, decides canAddTime and pushes the data into child pages
 * looked up by index. Every reload path (next or previous period, the range dialog, a network
 * event, onResume, onDataBack) first calls refreshChildFragments to show loading, then calls
 * loadMemberTimeSheets.
 */
package app.teams.ui

import app.timesheets.adapter.ReportTabsAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.TimeEntryPolicy
import app.response.BaseView
import app.ui.binding.MainPagerBinding
import daterange.DateRangeDialog
import app.extensions.addFragment
import app.extensions.formatDate
import app.extensions.hideView as hide
import app.extensions.setVisibleWhen
import app.extensions.showView as show
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.resource.UiMessage
import app.timesheet.TimesheetDetailsFragment
import app.timesheet.TimeSheetViewModel
import app.dialog.ReportTypeSheet
import plan.PlanExpiredDialog
import app.model.NewTimeCardFragment
import app.model.NewTimeCardFragmentArgs
import app.mileage.drives.MileageDrivesFragment
import app.teams.ui.MemberTimeSheetFragment
import kotlin.coroutines.CoroutineContext

class ReportsFragment : BaseFragment(), CoroutineScope, BaseView {

    private var _binding: MainPagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the injected factory is already set by the time it is first used in onCreateView.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory,
        )[TimeSheetViewModel::class.java]
    }

    /**
     * First day handed to DateRangeDialog; stays 1 until company settings arrive in showReport.
     */
    private var startDay = 1

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy because it needs a context, which exists only once the fragment is attached.
     */
    private val pagerAdapter by lazy { ReportTabsAdapter(requireContext(), this) }
    /**
     * Changed only when company, user and settings are all present, so otherwise it keeps its last
     * value; it gates the add icon and the add branch of openDayDetails.
     */
    private var canAddTime = false

    /**
     * Period currently shown; these fields outlive the view and feed reloads from onResume,
     * onDataBack and network events.
     */
    private var fromDate: String? = null
    private var toDate: String? = null

    private val supervisorJob = SupervisorJob()
    /**
     * Launched coroutines default to IO; the SupervisorJob keeps one failed child from cancelling
     * the others and is cancelled in onDestroy.
     */
    override val coroutineContext: CoroutineContext = supervisorJob + Dispatchers.IO


    companion object {
        fun newInstance(): ReportsFragment {
            return ReportsFragment()
        }
    }

    private fun showReport(
        userId: String?,
        data: TimeSheetViewModel.TimeSheetData,
    ) {
        // Saved so later reloads ask for the same period the user is looking at.
        fromDate = data.timeSheet.period.from
        toDate = data.timeSheet.period.to
        binding.tabBinding.titleView.text = data.timeSheet.member.name
        binding.filterTabLayout.show()
        // Listeners are set again on every emission so each lambda captures the newest data.
        binding.tabBinding.imgAdd.setOnClickListener {
            onAddEntryClick(data)
        }
        binding.tabBinding.imgDownloadReport.setOnClickListener {
            showMemberPicker(data, it)
        }
        binding.iconSecond.setOnClickListener {
            onPrevPeriodClick(userId, data, it)
        }
        binding.iconFirst.setOnClickListener {
            onNextPeriodClick(userId, data, it)
        }
        binding.labelFirst.text = data.timeSheet.period.label
        if (data.company != null && data.user != null && data.companySettings != null) {
            canAddTime = TimeEntryPolicy.canManageEntry(
                data.user.id!!,
                FeatureFlags.loggedUserRole,
                data.company.userId,
                data.companySettings
            )
            binding.tabBinding.imgAdd.setVisibleWhen { canAddTime }
            startDay = data.companySettings.startDay
        }
        // Index 0 and 2 use non-null casts, so those pages must exist when data arrives; index 1
        // and 3 are skipped if absent.
        val timesheetProfileFragment = pagerAdapter.getFragmentAt(0) as TimesheetDetailsFragment
        timesheetProfileFragment.bindPayroll(
            data.timeSheet.overview,
            data.timeSheet.payroll
        )
        timesheetProfileFragment.showMileageSummary(data.mileageViewEntity)
        val workHoursFragment = pagerAdapter.getFragmentAt(1) as WorkHoursFragment?
        workHoursFragment?.showEntries(
            data.timeSheet.entryType,
            data.timeSheet.member,
            data.timeSheet.entries,
            canAddTime,
        )
        // The drives page is refreshed here rather than given data, and refreshChildFragments
        // never puts it into loading.
        val userDrivesFragment = pagerAdapter.getFragmentAt(2) as MileageDrivesFragment
        userDrivesFragment.refresh()
        val jobCodesFragment = pagerAdapter.getFragmentAt(3) as JobCodesFragment?
        jobCodesFragment?.showJobCodes(
            data.timeSheet.jobCodes,
        )
        // Tapping the period label opens the date-range dialog.
        binding.labelFirst.setOnClickListener {
            onExportClick(data, userId, it)
        }
    }

    /**
     * Asks for the period after the current one through nextFrom and nextTo.
     */
    private fun onNextPeriodClick(
        userId: String?,
        data: TimeSheetViewModel.TimeSheetData,
        it: View
    ) {
        refreshChildFragments()
        viewModel.loadMemberTimeSheets(
            userId,
            data.timeSheet.period.nextFrom,
            data.timeSheet.period.nextTo
        )
    }

    /**
     * Runs in this fragment's scope on IO, so the dialog is shown after switching to Main. The
     * bounds are relative to the current moment: minDate is three years earlier and maxDateP is
     * six months later.
     */
    private fun onExportClick(
        data: TimeSheetViewModel.TimeSheetData,
        userId: String?,
        it: View
    ) = launch {
        // Selectable range: three years back up to six months ahead.
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.YEAR, -3)
        val maxDate = Calendar.getInstance()
        // Taken before the six-month add; Calendar.getTime returns a new Date, so the later add
        // does not change this value.
        val maxDateM = maxDate.time
        maxDate.add(Calendar.MONTH, 6)
        val maxDateP = maxDate.time

        withContext(Dispatchers.Main) {
            DateRangeDialog(
                requireContext(),
                startDay,
                data.timeSheet.period.from + "/" + data.timeSheet.period.to,
                minDate.time,
                maxDateP,
                maxDateM,
            ) { fromDate, toDate ->
                applyDateRange(userId, fromDate, toDate)
            }.show()
        }
    }

    /**
     * Formats both dates as yyyy-MM-dd. A null start does nothing, and a null end gives a
     * single-day range from the start to itself.
     */
    private fun applyDateRange(
        userId: String?,
        fromDate: Date?,
        toDate: Date?
    ) {
        val fromDateS = fromDate?.let { it.formatDate("yyyy-MM-dd") }
        val toDateS = toDate?.let { it.formatDate("yyyy-MM-dd") }
        fromDateS?.let {
            refreshChildFragments()
            viewModel.loadMemberTimeSheets(userId, it, toDateS ?: it)
        }
    }

    /**
     * Subscribers get a new time card form for the shown member in fragment_container_id; everyone
     * else gets the plan dialog.
     */
    private fun onAddEntryClick(data: TimeSheetViewModel.TimeSheetData) {
        if (FeatureFlags.isSubscribed) {
            val fragment = NewTimeCardFragment.newInstance(
                NewTimeCardFragmentArgs(false, null, data.timeSheet.member.uid, data.timeSheet.member.name),
            )
            childFragmentManager.addFragment(
                R.id.fragment_container_id,
                fragment,
                "NewTimeCardFragment",
                true
            )
        } else {
            showPlanExpiredDialog()
        }
    }

    /**
     * The sheet gets the bottom_sheet_3 layout as content; the Int it reports back is passed on to
     * updateMemberDay.
     */
    private fun showMemberPicker(
        data: TimeSheetViewModel.TimeSheetData,
        it: View
    ) {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_3, null)
        val dialog = ReportTypeSheet(requireContext()) { dates ->
            updateMemberDay(data, dates)
        }
        dialog.setContentView(view)
        dialog.show()

    }

    /**
     * Reloads mileage entries for the shown member over the current period, passing null fourth
     * and the sheet's Int choice last.
     */
    private fun updateMemberDay(
        data: TimeSheetViewModel.TimeSheetData,
        dates: Int
    ) {
        val member = data.timeSheet.member
        viewModel.loadMileageEntries(
            member.id,
            data.timeSheet.period.from,
            data.timeSheet.period.to,
            null,
            dates,
        )
    }

    /**
     * Asks for the period before the current one through prevFrom and prevTo.
     */
    private fun onPrevPeriodClick(
        userId: String?,
        data: TimeSheetViewModel.TimeSheetData,
        it: View
    ) {
        refreshChildFragments()
        viewModel.loadMemberTimeSheets(
            userId,
            data.timeSheet.period.prevFrom,
            data.timeSheet.period.prevTo
        )
    }


    /**
     * Reloads only for a NetworkStateEvent with enabled true, and only once a period is known;
     * other messages are ignored.
     */
    private fun onPeriodStateChanged(userId: String?, state: UiMessage) {
        val networkEnables = (state as? UiMessage.NetworkStateEvent)?.enabled == true
        if (networkEnables && fromDate != null && toDate != null) {
            refreshChildFragments()
            viewModel.loadMemberTimeSheets(userId, fromDate!!, toDate!!)
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onUpgradeClick(view: View) {
        showPlanExpiredDialog()
    }

    private fun onCloseClick(view: View) {
        showPlanExpiredDialog()
    }

    /**
     * Shared by the add paths for non-subscribers and by both upgrade panel buttons.
     */
    private fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }


    /**
     * Safe casts let this run before the pages exist; each page found switches to its loading
     * state until showReport delivers data.
     */
    private fun refreshChildFragments() {
        (pagerAdapter.getFragmentAt(0) as TimesheetDetailsFragment?)?.showLoadingState()
        (pagerAdapter.getFragmentAt(1) as WorkHoursFragment?)?.showLoading()
        (pagerAdapter.getFragmentAt(3) as JobCodesFragment?)?.showLoading()
    }

    /**
     * With add true, a new time card opens only when canAddTime and a subscription are both true;
     * the member name comes from the latest live data and is null if none has arrived. With add
     * false, the day detail page opens with memberId stored as a string.
     */
    fun openDayDetails(
        date: String,
        add: Boolean,
        memberId: Int,
        uid: String,
        userId: String?,
        isTimeEntry: Boolean,
        isGrouped: Boolean
    ) {
        if (add) {
            if (canAddTime) {
                if (FeatureFlags.isSubscribed) {
                    val member = viewModel.timeSheetLiveData.value?.timeSheet?.member
                    val fragment = NewTimeCardFragment.newInstance(
                        NewTimeCardFragmentArgs(false, null, uid, member?.name)
                    )
                    childFragmentManager.addFragment(
                        R.id.fragment_container_id,
                        fragment,
                        "NewTimeCardFragment",
                        true
                    )
                } else {
                    showPlanExpiredDialog()
                }
            }

        } else {
            val arguments = bundleOf(
                "timesheet_local_id" to userId,
                "member_id" to memberId.toString(),
                "uid" to uid,
                "date" to date,
                "is_time_entry" to isTimeEntry,
                "grouped" to isGrouped,
            )
            val fragment = MemberTimeSheetFragment.newInstance(arguments)
            childFragmentManager.addFragment(
                R.id.fragment_container_id,
                fragment,
                "TimeSheetsDayFragment",
                true
            )
        }
    }

    /**
     * Loads without putting pages into loading; fromDate and toDate change only once showReport
     * receives the result.
     */
    fun loadReports(userId: String, from: String, to: String) {
        viewModel.loadMemberTimeSheets(userId, from, to)
    }


    /**
     * The returned data is not read; the current range is reloaded for the userId from arguments.
     */
    override fun onDataBack(data: Any?) {
        val userId = arguments?.getString("userId")
        refreshChildFragments()
        viewModel.loadMemberTimeSheets(userId, fromDate, toDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainPagerBinding.inflate(inflater, container, false)
        // Runs on every view creation, including when the view is recreated.
        viewModel.subscribeToEvents()

        binding.tabBinding.imgFilter.hide()
        binding.tabBinding.imgDownloadReport.show()
        binding.tabBinding.backButton.setImageResource(R.drawable.ic_back)
        binding.tabBinding.backButton.setOnClickListener {
            onBackClick(it)
        }
        // With four pages, a limit of 3 keeps every page alive whichever one is shown.
        binding.pager.setOffscreenPageLimit(3)
        binding.pager.adapter = pagerAdapter
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Pager swipes select the matching tab here, while the tab listener below moves the pager,
        // so the two stay in step.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.filterTabLayout.getTabAt(position)?.select()
            }
        })
        // Tab order must match the pager's page order for the two-way sync to show the right page.
        binding.filterTabLayout.addTab(binding.filterTabLayout.newTab().setText(LocalizedLabels.translate("overview")))
        binding.filterTabLayout.addTab(binding.filterTabLayout.newTab().setText("_Mileage"))
        binding.filterTabLayout.addTab(binding.filterTabLayout.newTab().setText(LocalizedLabels.translate("work_hours")))
        binding.filterTabLayout.addTab(binding.filterTabLayout.newTab().setText(LocalizedLabels.translate("job_codes")))
        // Custom views come from the adapter; the selection listener looks up R.id.tab_title
        // inside them to change the font.
        for (index in 0 until binding.filterTabLayout.tabCount) {
            binding.filterTabLayout.getTabAt(index)?.setCustomView(pagerAdapter.createTabView(layoutInflater, index))
        }

        // Created once and shared by the listener instead of being rebuilt on each tab change.
        val normalFont = Typeface.create("sans-serif", Typeface.NORMAL)
        val semiBoldFont = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        binding.filterTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tv = tab.customView?.findViewById<TextView>(R.id.tab_title)
                    tv?.typeface = normalFont
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.pager.setCurrentItem(tab!!.position, true)
                val tv = tab.customView?.findViewById<TextView>(R.id.tab_title)
                tv?.typeface = semiBoldFont
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Only made visible here, never hidden, so the panel shows whenever the user is not
        // subscribed.
        if (!FeatureFlags.isSubscribed) {
            binding.secondPanel.visibility = View.VISIBLE
        }
        binding.secondPanel.findViewById<TextView>(R.id.upgrade_button).text =
            LocalizedLabels.translate("upgrade_btn")
        binding.secondPanel.findViewById <TextView>(R.id.upgrade_button).setOnClickListener {
           onUpgradeClick(it)
        }
        binding.secondPanel.findViewById<ImageView>(R.id.close_image).setOnClickListener {
            onCloseClick(it)
        }


        val from = arguments?.getString("from")
        val to = arguments?.getString("to")
        val userId = arguments?.getString("userId")
        // Arguments seed the period only when both fields are null, so a recreated view keeps the
        // range the user last loaded.
        if (fromDate == null && toDate == null) {
            fromDate = from
            toDate = to
        }
        // Bound to viewLifecycleOwner, so the observers are removed along with the view and never
        // touch a null binding.
        viewModel.timeSheetLiveData.observe(
            viewLifecycleOwner
        ) {
            showReport(userId, it)
        }
        viewModel.eventLiveData.observe(viewLifecycleOwner) {
            onPeriodStateChanged(userId, it)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending onExportClick coroutine so it cannot show a dialog after the
        // fragment is gone.
        supervisorJob.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference; the fragment and its period fields can outlive the view.
        _binding = null
    }

    /**
     * The first data load happens here, not in onCreateView, and it repeats on every resume using
     * the stored period.
     */
    override fun onResume() {
        super.onResume()
        val userId = arguments?.getString("userId")
        refreshChildFragments()
        viewModel.loadMemberTimeSheets(userId, fromDate, toDate)
    }


}
