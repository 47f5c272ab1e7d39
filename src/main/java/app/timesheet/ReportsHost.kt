/*
 * Hosts a three-page pager (overview, team, job codes) with matching tabs and fills its pages from
 * view-model state. Each emission of timeEntryDetailsLiveData stores the period bounds and rebinds
 * the date-navigation, download and filter buttons to that state. It then pushes overview, team
 * and job-code data into the page fragments, fetched by position from the adapter. Most reloads
 * call refreshTabs first so the pages show loading, then loadTimeSheetData with the stored dates.
 * The department filter runs through fetchDepartments, mileageLiveData, a picker dialog,
 * setDepartmentId and a tag chip, while search text is forwarded to the team page.
 */
package app.timesheet

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabbedPagerBinding2
import app.common.resource.UiMessage
import utils.KeyboardUtils
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.dialog.DepartmentFilterDialog
import app.dialog.ReportTypeSheet
import app.extensions.addFragment
import app.extensions.formatDate
import app.extensions.hideView
import app.extensions.setVisibleWhen
import app.extensions.showView
import app.res.LayoutRes
import app.res.ResourceIds
import app.response.BaseView
import app.timesheets.adapter.TeamTabsAdapter
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import daterange.DateRangeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import plan.PlanExpiredDialog
import tech.branozo.atto.network.timesheets.newtimesheets.TeamItem
import app.teams.ui.JobCodesFragment
import app.teams.ui.MemberTimeSheetFragment
import app.teams.ui.ReportsFragment
import app.teams.ui.TeamMembersFragment
import app.timesheet.TimesheetDetailsFragment
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Timesheets root, hosting the Overview / Team / Job Codes tabbed pager and passing the loaded
 * report data down to the child tab fragments.
 */
class ReportsHost : BaseFragment(), BaseView {

    /**
     * Must be injected before onCreateView runs, because the lazy viewModel initializer reads it
     * there on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView and cleared in onDestroyView; the `!!` reads inside listeners and
     * helpers assume the view still exists when they run.
     */
    private var binding: TabbedPagerBinding2? = null

    private val viewModel: TimeSheetViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TimeSheetViewModel::class.java)
    }

    /**
     * Created lazily on first use in onCreateView; page fragments are later looked up by index 0,
     * 1 and 2 through getFragmentAt.
     */
    private val pagerAdapter: TeamTabsAdapter by lazy {
        TeamTabsAdapter(requireContext(), this)
    }
    /**
     * Period bounds copied from the latest view-model state; both stay null until the first
     * emission, so an earlier reload such as the first onResume passes nulls.
     */
    private var fromDate: String? = null
    private var toDate: String? = null
    /**
     * Current department filter, with null meaning none. Downloads and setDepartmentId reloads
     * send it, while the other reload paths pass only the dates.
     */
    private var departmentId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabbedPagerBinding2.inflate(inflater, container, false)
        viewModel.subscribeToEvents()
        binding?.let {
            it.tabHeader.headerTitle.text = LocalizedLabels.translate("timesheets")
            it.pagerHeader.cancelButton.text = LocalizedLabels.translate("cancel")
            it.pagerHeader.searchEditText.hint = LocalizedLabels.translate("search_hint")
            // With three pages, this limit lets every page stay in memory off-screen once created.
            it.viewPager.offscreenPageLimit = 3
            it.viewPager.adapter = pagerAdapter
            it.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            it.viewPager.isSaveEnabled = false
            // Keeps the tabs in step with swipes; the tab listener drives the pager the other way,
            // and re-selecting the current tab only reaches the empty onTabReselected.
            it.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding!!.tabLayout.getTabAt(position)?.select()
                }
            })

            // Tab order must match the adapter's page order, because the casts below assume 0 is
            // the overview, 1 the team and 2 the job codes.
            it.tabLayout.addTab(
                it.tabLayout.newTab().setText(
                    LocalizedLabels.translate("overview")
                )
            )
            it.tabLayout.addTab(
                it.tabLayout.newTab().setText(
                    LocalizedLabels.translate("team")
                )
            )
            it.tabLayout.addTab(
                it.tabLayout.newTab().setText(
                    LocalizedLabels.translate("job_codes")
                )
            )

            // Each tab gets the adapter's custom view; the TextView with ResourceIds.tabTitle
            // inside it is what the selection listener restyles.
            for (i in 0 until it.tabLayout.tabCount) {
                val tab = it.tabLayout.getTabAt(i)
                tab?.customView = pagerAdapter.createTabView(layoutInflater, i)
            }

            // Selected tab titles switch to the medium font, and unselected ones return to the
            // normal font.
            val defaultTypeface = Typeface.create("sans-serif", Typeface.NORMAL)
            val boldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

            it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    binding!!.viewPager.setCurrentItem(tab!!.position, true)
                    val customView = tab.customView
                    val titleTextView = customView?.findViewById<TextView>(ResourceIds.tabTitle)
                    titleTextView?.typeface = boldTypeface
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val customView = tab?.customView
                    val titleTextView = customView?.findViewById<TextView>(ResourceIds.tabTitle)
                    titleTextView?.typeface = defaultTypeface
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Toggles the search bar. Opening it hides the tag-chip row only visually, so any
            // department filter stays applied.
            it.tabHeader.searchIcon.setOnClickListener { _ ->
                binding!!.tabHeader.searchIcon.isSelected = true
                if (binding!!.pagerHeader.searchContainer.visibility == View.GONE) {
                    binding!!.pagerHeader.searchContainer.visibility = View.VISIBLE
                    binding!!.pagerHeader.searchEditText.requestFocus()
                    binding!!.pagerHeader.tagsLinearLayout.visibility = View.GONE
                    KeyboardUtils.showKeyboard(binding!!.pagerHeader.searchEditText, requireContext())
                } else {
                    hideSearch()
                }
            }
            it.pagerHeader.cancelButton.setOnClickListener { _ -> hideSearch() }

            it.pagerHeader.searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Page 1 is assumed to be TeamMembersFragment. The hard cast throws if the
                    // adapter order changes.
                    val fragment = pagerAdapter.getFragmentAt(1) as TeamMembersFragment
                    // hideSearch, addTagChip and the clear button all clear the text, which also
                    // fires this with an empty string and resets the team filter.
                    fragment.filterMembers(s.toString())
                }
            })

            it.pagerHeader.clearSearchButton.setOnClickListener { _ ->
                binding!!.pagerHeader.searchEditText.text?.clear()
            }

            // Filter visibility set here is overridden by setFilterVisible once a state with
            // company settings arrives.
            it.tabHeader.imgFilter.showView()
            it.tabHeader.imgDownloadReport.showView()
            it.tabHeader.imgAdd.hideView()

            // The banner is shown only when the plan is inactive, and tapping it opens the
            // plan-expired dialog.
            it.redInfoBannerView.setVisibleWhen { !FeatureFlags.isPlanActive() }
            val upgradeBanner = RedInfoBannerView.ViewEntity(
                title = LocalizedLabels.translate("trial_expired"),
                bannerActionDescription = LocalizedLabels.translate("upgrade_btn"),
                onBannerClicked = { showPlanExpiredDialog() }
            )
            it.redInfoBannerView.setViewEntity(upgradeBanner)

            // Delivers the department list requested by fetchDepartments to the picker; a null
            // emission throws at the `!!`.
            viewModel.mileageLiveData.observe(viewLifecycleOwner) { teams ->
                showTeamPicker(teams!!)
            }

            // Listeners are rebuilt on every emission and capture that state, so Previous/Next
            // step from the period shown when they were set.
            viewModel.timeEntryDetailsLiveData.observe(viewLifecycleOwner) { timeSheetDataState ->
                fromDate = timeSheetDataState.timesheets.period.from
                toDate = timeSheetDataState.timesheets.period.to
                binding!!.dateRangeLabel.text = timeSheetDataState.timesheets.period.label
                // Downloads the captured period but reads departmentId at click time, with the
                // report type chosen in the sheet.
                binding!!.tabHeader.imgDownloadReport.setOnClickListener { _ ->
                    val sheetView = layoutInflater.inflate(LayoutRes.reportTypeSheet, null)
                    val sheet = ReportTypeSheet(requireContext()) { type: Int ->
                        viewModel.downloadReport(
                            null,
                            timeSheetDataState.timesheets.period.from,
                            timeSheetDataState.timesheets.period.to,
                            departmentId,
                            type
                        )
                    }
                    sheet.setContentView(sheetView)
                    sheet.show()
                }
                binding!!.previousButton.setOnClickListener { _ ->
                    refreshTabs()
                    viewModel.loadTimeSheetData(
                        timeSheetDataState.timesheets.period.prevFrom,
                        timeSheetDataState.timesheets.period.prevTo
                    )
                }
                binding!!.nextButton.setOnClickListener { _ ->
                    refreshTabs()
                    viewModel.loadTimeSheetData(
                        timeSheetDataState.timesheets.period.nextFrom,
                        timeSheetDataState.timesheets.period.nextTo
                    )
                }
                // Without company settings, the filter icon gets no click listener from this state
                // and its visibility is left unchanged.
                if (timeSheetDataState.companySettings != null) {
                    binding!!.tabHeader.imgFilter.setOnClickListener { _ -> viewModel.fetchDepartments() }
                    setFilterVisible(timeSheetDataState.companySettings.isEnableDepartments)
                }
                // Fills the three pages in adapter order; a page of another type at these
                // positions throws a ClassCastException.
                val overviewFragment = pagerAdapter.getFragmentAt(0) as TimesheetDetailsFragment
                overviewFragment.bindOverview(
                    timeSheetDataState.timesheets.overview,
                    timeSheetDataState.timesheets.payroll
                )
                overviewFragment.bindOverviewExtras(timeSheetDataState.mileageViewEntity)
                (pagerAdapter.getFragmentAt(1) as TeamMembersFragment).setTeam(timeSheetDataState.timesheets.team)
                (pagerAdapter.getFragmentAt(2) as JobCodesFragment).setJobCodes(timeSheetDataState.timesheets.jobCodes)
                // Date limits are computed on the IO dispatcher, and the dialog is built back on
                // Main, allowing picks from three years back to six months ahead.
                binding!!.dateRangeLabel.setOnClickListener { _ ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Selectable range: three years back up to six months ahead
                        val minCalendar = Calendar.getInstance()
                        minCalendar.add(Calendar.YEAR, -3)
                        val calendar = Calendar.getInstance()
                        val today = calendar.time
                        calendar.add(Calendar.MONTH, 6)
                        val maxDate = calendar.time
                        withContext(Dispatchers.Main) {
                            val context = requireContext()
                            // Falls back to 1 as the start day when company settings are absent.
                            val startDay = timeSheetDataState.companySettings?.startDay ?: 1
                            val label = timeSheetDataState.timesheets.period.from + "/" +
                                timeSheetDataState.timesheets.period.to
                            DateRangeDialog(
                                context,
                                startDay,
                                label,
                                minCalendar.time,
                                maxDate!!,
                                today!!
                            ) { start: Date?, end: Date? ->
                                val from = start?.formatDate("yyyy-MM-dd")
                                val to = end?.formatDate("yyyy-MM-dd")
                                refreshTabs()
                                // A single picked day D has a null end, so it loads D to D.
                                viewModel.loadTimeSheetData(from, to ?: from)
                            }.show()
                        }
                    }
                }
            }


            // Reloads the stored period, without a department, when a network-state event reports
            // enabled.
            viewModel.uiMessageLiveData.observe(viewLifecycleOwner) { message ->
                if (message is UiMessage.NetworkStateEvent && message.enabled) {
                    refreshTabs()
                    viewModel.loadTimeSheetData(fromDate, toDate)
                }
            }

            // When a member id is passed, that member's timesheet opens on top, with the whole
            // arguments bundle handed on; a view recreated from the back stack or from saved
            // state keeps the one already there.
            val memberId = arguments?.getString("member_id")
            if (memberId != null && childFragmentManager.findFragmentByTag("TimeSheetsDayFragment") == null) {
                val fragment: Fragment = MemberTimeSheetFragment.newInstance(arguments)
                addFragment(
                    childFragmentManager,
                    ResourceIds.fragmentContainer,
                    fragment,
                    "TimeSheetsDayFragment",
                    true
                )
            }
        }
        return binding!!.root
    }

    /**
     * Shows one chip for the chosen department, replacing any earlier chip, and closes the search
     * bar. Tapping the chip drops the filter and reloads.
     */
    private fun addTagChip(name: String) {
        clearTagChips()
        val tagsLinearLayout = binding!!.pagerHeader.tagsLinearLayout
        val inflater = LayoutInflater.from(requireContext())
        val tagChip = inflater.inflate(LayoutRes.tagChip, view as ViewGroup, false)

        val tagName = tagChip.findViewById<TextView>(ResourceIds.tagName)
        tagName.text = name

        tagName.setOnClickListener { _ ->
            clearTagChips()
            // Only once the row is empty is the filter icon deselected and the data reloaded with
            // no department.
            if (tagsLinearLayout.childCount == 0) {
                tagsLinearLayout.visibility = View.GONE
                binding!!.tabHeader.imgFilter.isSelected = false
                setDepartmentId(null)
            }
        }

        tagsLinearLayout.addView(tagChip)
        tagsLinearLayout.visibility = View.VISIBLE
        binding?.tabHeader?.searchIcon?.isSelected = false
        binding?.pagerHeader?.searchContainer?.visibility = View.GONE
        binding?.pagerHeader?.searchEditText?.text?.clear()
        // update margin
        val layoutParams = tagName.layoutParams as LinearLayout.LayoutParams
        val leftMarginPx = layoutParams.leftMargin
        val topMarginPx = layoutParams.topMargin
        val rightMarginPx = KeyboardUtils.dpToPx(14f, requireContext())
        val bottomMarginPx = layoutParams.bottomMargin
        layoutParams.setMargins(leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx)
        tagName.layoutParams = layoutParams
    }

    /**
     * Clearing the text here fires the search watcher, so the team page is unfiltered again before
     * the keyboard hides.
     */
    private fun hideSearch() {
        val viewBinding = binding!!
        viewBinding.pagerHeader.searchEditText.clearFocus()
        viewBinding.pagerHeader.searchContainer.visibility = View.GONE
        viewBinding.pagerHeader.searchEditText.text?.clear()
        viewBinding.tabHeader.searchIcon.isSelected = false
        KeyboardUtils.hideKeyboard(requireContext(), viewBinding.root.windowToken)
    }

    /**
     * Visits child indexes 0 and 1; getChildAt returns null past the end, so a shorter row is
     * handled. It also hides the row and deselects the filter icon.
     */
    private fun clearTagChips() {
        val container = binding!!.pagerHeader.tagsLinearLayout
        for (i in 0 until 2) {
            val view = container.getChildAt(i)
            view?.let(container::removeView)
        }
        container.visibility = View.GONE
        binding?.tabHeader?.imgFilter?.isSelected = false
    }

    /**
     * Stores the filter, then reloads the stored period with it. requireView throws if the view is
     * gone, and only the overview page is switched to loading.
     */
    private fun setDepartmentId(id: Int?) {
        this.departmentId = id
        this.requireView()
        val fragment = pagerAdapter.getFragmentAt(0) as TimesheetDetailsFragment
        fragment.showLoadingState()
        this.viewModel.loadTimeSheetData(this.fromDate, this.toDate, id)
    }

    /**
     * The callback's first argument is destructured into an id and a name; isClear means the
     * dialog closed without a choice.
     */
    private fun showTeamPicker(list: List<CompanyDepartmentResponse>) {
        DepartmentFilterDialog(
            mContext = requireContext(),
            departments = list,
            initialDepartmentId = this.departmentId,
            callback = { (id, name), isClear ->
                if (isClear) {
                    // Closing without a choice keeps the current filter, and the icon shows it.
                    binding!!.tabHeader.imgFilter.isSelected = departmentId != null
                } else {
                    setDepartmentId(id)
                    // A choice with a null name still applies its id but shows no chip.
                    if (name != null) {
                        addTagChip(name)
                        binding!!.tabHeader.imgFilter.isSelected = true
                    } else {
                        clearTagChips()
                    }
                }
            }
        ).show()
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden icon takes no space in the header.
     */
    private fun setFilterVisible(visible: Boolean) {
        binding!!.tabHeader.imgFilter.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }

    /**
     * Puts all three pages into their loading state; a null from getFragmentAt is skipped by the
     * safe call.
     */
    private fun refreshTabs() {
        (pagerAdapter.getFragmentAt(0) as TimesheetDetailsFragment?)?.showLoadingState()
        (pagerAdapter.getFragmentAt(1) as TeamMembersFragment?)?.showLoading()
        (pagerAdapter.getFragmentAt(2) as JobCodesFragment?)?.showLoading()
    }

    /**
     * Reloads the stored period, without the department filter, when a child reports data back.
     */
    override fun onDataBack(data: Any?) {
        refreshTabs()
        this.viewModel.loadTimeSheetData(this.fromDate, this.toDate)
    }

    /** The team page's name for openMemberTimesheets. */
    fun onTeamMemberClicked(member: TeamItem) = openMemberTimesheets(member)

    /**
     * Opens ReportsFragment over the pager for this member with the current period; before the
     * first load, from and to are null in the bundle.
     */
    fun openMemberTimesheets(member: TeamItem) {
        val bundle = bundleOf(
            "userId" to member.uid,
            "from" to fromDate,
            "to" to toDate
        )
        val fragment: Fragment = ReportsFragment.newInstance()
        fragment.arguments = bundle
        addFragment(childFragmentManager, ResourceIds.fragmentContainer, fragment, TIMESHEET_DATE_RANGE_FRAGMENT_TAG, true)
    }

    /**
     * Reloads on every resume, including the first, when the stored dates are still null.
     */
    override fun onResume() {
        super.onResume()
        refreshTabs()
        viewModel.loadTimeSheetData(fromDate, toDate)
    }

    /**
     * Drops the binding so the destroyed view isn't held; later `binding!!` reads throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Tag under which a member's ReportsFragment is added to the child fragment container.
         */
        private const val TIMESHEET_DATE_RANGE_FRAGMENT_TAG = "TimeSheetDateFiltersFragment"
    }
}
