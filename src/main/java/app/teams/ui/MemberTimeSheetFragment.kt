/*
 * Shows one member's time sheet for a day as three tabbed pages (overview, timeline, job codes),
 * plus a time-off panel with member and admin notes. Data arrives through the view model's
 * LiveData streams: daily entries go to bindMemberDailyEntries, time entry details go to
 * bindTimeSheetDetails, and action results go to handleResult. Each binder pushes its data into
 * the child pages by casting the adapter's fragments at positions 0, 1 and 2. Reloads happen on
 * resume, on data returned from a child screen, or on a network state event. Each reload first
 * puts the pages into a loading state, then asks the view model for either the grouped day (by uid
 * and date) or the sheet (by its local id). The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.teams.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.RoleNames
import app.ui.binding.TabbedPagerBinding
import app.dialog.ConfirmDialog
import events.SnackbarEvent
import app.extensions.addFragment
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import app.extensions.showView
import note.NoteDialog
import app.timesheets.adapter.TimelineTabsAdapter
import plan.PlanExpiredDialog
import app.res.DrawableRes
import app.res.ResourceIds
import app.res.StringRes
import app.common.resource.UiMessage
import app.response.BaseView
import tech.branozo.atto.application.App
import tech.branozo.atto.network.memberdailytimeentries.MemberDailyTimeEntriesResponse
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote
import tech.branozo.atto.network.timeentrydetail.TimeOffEntry
import app.model.NewTimeCardFragment
import app.model.NewTimeCardFragmentArgs
import welvador.WelvaDorFragmentArgs
import app.timecard.welvador.WelvaDorFragment
import app.timesheet.TimeSheetViewModel
import app.timesheet.TimesheetDetailsFragment
import java.util.Locale
import javax.inject.Inject

class MemberTimeSheetFragment : BaseFragment(), BaseView {

    /**
     * Assigned in onCreateView and read by both binders and refreshTimeSheetPages, so touching it
     * before the view is created throws.
     */
    private lateinit var timeSheetDayViewPagerAdapter: TimelineTabsAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first use, which is the subscribeToEvents call in onCreateView, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Read lazily from the "member_id" argument; stays null when the argument is absent.
     */
    private val memberId by lazy { parseMemberId() }
    /**
     * Nullable so that onDestroyView can drop every view reference while the fragment itself lives
     * on.
     */
    private var binding: TabbedPagerBinding? = null
    /**
     * Taken from the "date" argument; together with memberId it decides whether the add button
     * gets a click listener.
     */
    private var selectedDate: String? = null

    // Appends an edit icon after the note text
    private fun createNoteSpan(text: String): SpannableStringBuilder {
        // The trailing space and underscore are placeholders for the icon. For "Hi" the text
        // becomes "Hi _" (length 4), and the span covers indices 2 to 4, so both placeholder
        // characters are drawn as the icon.
        val spannable = SpannableStringBuilder("$text _")
        val imageSpan = ImageSpan(requireContext(), DrawableRes.ic_edit_note)
        spannable.setSpan(imageSpan, text.length, text.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }


    /**
     * Throws if used before onCreateView or after onDestroyView, so every caller must run while
     * the view exists.
     */
    private val requireBinding get() = binding!!

    companion object Factory {
        /**
         * The bundle carries every key this fragment reads: member_id, date, uid, grouped,
         * is_time_entry, from_notification and timesheet_local_id.
         */
        fun newInstance(bundle: Bundle?): MemberTimeSheetFragment {
            return MemberTimeSheetFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun parseMemberId(): Int? {
        val id = arguments?.getString("member_id")
        // toInt throws NumberFormatException if the argument is present but not numeric.
        return id?.toInt()
    }

    private fun createViewModel(): TimeSheetViewModel {
        // Scoped to this fragment, so every lazy access and observer here shares one instance that
        // survives configuration changes.
        return ViewModelProvider(
            this,
            viewModelFactory
        ).get(TimeSheetViewModel::class.java)
    }

    private fun bindTimeSheetDetails(
        mediumTypeface: Typeface,
        timeSheetDetails: TimeSheetViewModel.TimeEntryDetail
    ) {
        // Stops the shimmer that onCreateView starts when the screen is neither a time entry nor
        // grouped.
        hideView(requireBinding.timeOffShimmer)
        requireBinding.timeOffShimmer.stopShimmer()

        if (timeSheetDetails.timeEntryDetails.canAddEntry) {
            showView(requireBinding.toolbarInclude.imgAdd)
        } else {
            hideView(requireBinding.toolbarInclude.imgAdd)
        }

        requireBinding.toolbarInclude.memberNameText.text =
            timeSheetDetails.timeEntryDetails.member.name
        requireBinding.primaryText.text = timeSheetDetails.timeEntryDetails.dateLabel
        // The three pages are fed only when both overview and job codes are present; the header
        // and toolbar above are updated in either case. Page 1 receives the details as its first
        // argument, which is the reverse of bindMemberDailyEntries.
        if (timeSheetDetails.timeEntryDetails.overview != null && timeSheetDetails.timeEntryDetails.jobCodes != null) {
            (timeSheetDayViewPagerAdapter.fragmentAt(0) as? TimesheetDetailsFragment)?.bindPayroll(
                timeSheetDetails.timeEntryDetails.overview,
                timeSheetDetails.timeEntryDetails.payroll
            )
            (timeSheetDayViewPagerAdapter.fragmentAt(1) as? TimeEntryDetailFragment)?.bindDetails(
                timeSheetDetails.timeEntryDetails,
                null,
                timeSheetDetails.loggedInUserId
            )
            (timeSheetDayViewPagerAdapter.fragmentAt(2) as? JobCodesFragment)?.showJobCodes(timeSheetDetails.timeEntryDetails.jobCodes)

        }

        // The time-off panel is filled only when a time-off entry exists; otherwise it keeps
        // whatever state it already had.
        timeSheetDetails.timeEntryDetails.timeOffEntry?.let { entryDetails ->
            showView(requireBinding.pagerControls.root)
            requireBinding.pagerControls.timeText.text = entryDetails.time
            requireBinding.pagerControls.codeTitleText.text = entryDetails.code.title
            requireBinding.pagerControls.codeNameText.text = entryDetails.code.name

            // The edit and delete icons are only ever shown here, never hidden, while their click
            // listeners are set in every case.
            if (entryDetails.canManageEntry) {
                showView(requireBinding.pagerControls.imgEditTimeEntry)
                showView(requireBinding.pagerControls.imgDeleteTimeEntry)

            }
            requireBinding.pagerControls.imgEditTimeEntry.setOnClickListener {
                openEditTimeEntry(entryDetails, it)
            }


            requireBinding.pagerControls.imgDeleteTimeEntry.setOnClickListener {
                confirmDelete(entryDetails, it)
            }

            //region Member note
            requireBinding.pagerControls.memberNoteText.setOnClickListener {
                editMemberNote(entryDetails, it)
            }
            // The member who owns the entry sees an "add note" prompt in medium weight, or their
            // note with an edit icon; anyone else sees read-only text. For example, with member id
            // 7, logged-in id 7 and no note, the prompt appears.
            if (entryDetails.memberNote == null) {
                if (timeSheetDetails.timeEntryDetails.member.id != timeSheetDetails.loggedInUserId) {
                    requireBinding.pagerControls.memberNoteText.text =
                        LocalizedLabels.translate("member_has_not_added_any_notes")
                } else {
                    requireBinding.pagerControls.memberNoteText.typeface = mediumTypeface
                    requireBinding.pagerControls.memberNoteText.text =
                        LocalizedLabels.translate("add_note")
                }
            } else {
                if (timeSheetDetails.timeEntryDetails.member.id != timeSheetDetails.loggedInUserId) {
                    requireBinding.pagerControls.memberNoteText.text = entryDetails.memberNote
                } else {
                    requireBinding.pagerControls.memberNoteText.text =
                        createNoteSpan(entryDetails.memberNote ?: "")
                }
            }
            //endregion

            //region Admin note
            requireBinding.pagerControls.adminNoteText.setOnClickListener {
                editAdminNote(entryDetails, it)
            }
            // This must come after setOnClickListener, because setting a listener makes the view
            // clickable again. The member therefore cannot open the admin note.
            if (timeSheetDetails.timeEntryDetails.member.id == timeSheetDetails.loggedInUserId) {
                requireBinding.pagerControls.adminNoteText.isClickable = false
            }
            if (entryDetails.adminNote == null) {
                // The "add note" prompt and the editable span appear only when someone other than
                // the member views the entry and the signed-in role is not the employee role. Everyone else gets the
                // read-only text.
                if (timeSheetDetails.timeEntryDetails.member.id != timeSheetDetails.loggedInUserId && FeatureFlags.loggedUserRole != RoleNames.EMPLOYEE.level) {
                    requireBinding.pagerControls.adminNoteText.typeface = mediumTypeface
                    requireBinding.pagerControls.adminNoteText.text =
                        LocalizedLabels.translate("add_note")
                } else {
                    requireBinding.pagerControls.adminNoteText.text =
                        LocalizedLabels.translate("admin_has_not_added_note")
                }
            } else {
                // The note gets the edit icon only for a viewer who is not the member and whose
                // role is not the employee role.
                if (timeSheetDetails.timeEntryDetails.member.id != timeSheetDetails.loggedInUserId && FeatureFlags.loggedUserRole != RoleNames.EMPLOYEE.level) {
                    requireBinding.pagerControls.adminNoteText.text =
                        createNoteSpan(entryDetails.adminNote ?: "")
                } else {
                    requireBinding.pagerControls.adminNoteText.text = entryDetails.adminNote
                }
            }
            //endregion
        }

    }

    private fun confirmDelete(
        entryDetails: TimeOffEntry,
        view: View
    ) {
        // The final lambda runs deleteEntry only after the user confirms; cancelling does nothing.
        ConfirmDialog(
            requireContext(),
            LocalizedLabels.translate("delete_time_entry_title"),
            LocalizedLabels.translate("delete_time_entry_description"),
            LocalizedLabels.translate("cancel").lowercase(Locale.ROOT),
            LocalizedLabels.translate("confirm"),
            StringRes.confirm_delete,
            { deleteEntry(entryDetails) }
        ).show()
    }

    private fun deleteEntry(entryDetails: TimeOffEntry) {
        // The progress bar stays visible until handleResult receives the next result.
        showView(requireBinding.progressBar)
        viewModel.fetchTimeEntryDetails(entryDetails.id)
    }

    private fun editMemberNote(
        entryDetails: TimeOffEntry,
        view: View
    ) {
        val note = entryDetails.memberNote
        // Type 0 marks a member note and type 1 an admin note. saveNote passes this value
        // unchanged into TimeSheetNote.
        showNoteDialog(
            id = entryDetails.id,
            type = 0,
            value = note ?: "",
            view = requireBinding.pagerControls.memberNoteText,
            callback = {
                setMemberNoteValue(entryDetails, it)
            }
        )
    }

    private fun setMemberNoteValue(
        entryDetails: TimeOffEntry,
        note: String
    ) {
        // Mutates the entry in place, so the next tap opens the dialog with the saved text without
        // a reload.
        entryDetails.memberNote = note
    }

    private fun editAdminNote(
        entryDetails: TimeOffEntry,
        view: View
    ) {
        val note = entryDetails.adminNote
        // Same flow as editMemberNote, but with type 1 and the admin note view.
        showNoteDialog(
            id = entryDetails.id,
            type = 1,
            value = note ?: "",
            requireBinding.pagerControls.adminNoteText,
            callback = {
                setAdminNoteValue(entryDetails, it)
            }
        )
    }

    private fun setAdminNoteValue(
        entryDetails: TimeOffEntry,
        note: String
    ) {
        entryDetails.adminNote = note
    }

    private fun openEditTimeEntry(
        entryDetails: TimeOffEntry,
        it: View
    ) {
        // Opens the time-off editor in edit mode for this entry, replacing the child container's
        // content.
        val welvaDorFragment = WelvaDorFragment.newInstance(
            WelvaDorFragmentArgs(isEdit = true, timeOffId = entryDetails.id)
        )
        replaceFragment(childFragmentManager, ResourceIds.container, welvaDorFragment, "WelvaDorFragment", true)
    }

    private fun onAddClicked(it: View) {
        // With no active plan, the add action shows the plan expired dialog instead of opening a
        // new time card.
        if (FeatureFlags.isPlanActive()) {
            // The member comes from the last time-entry details; if that stream has no value yet,
            // uid and name are both passed as null.
            val member = viewModel.timeSheetsLiveData.value?.timeEntryDetails?.member
            val newTimeCardFragment =
                NewTimeCardFragment.newInstance(NewTimeCardFragmentArgs(isEdit = false, timeCardId = null, userId = member?.uid, userName = member?.name))
            addFragment(childFragmentManager, ResourceIds.container, newTimeCardFragment, "NewTimeCardFragment", true)
        } else {
            showPlanExpiredDialog()
        }
    }

    private fun handleResult(
        value: String?,
        result: UiMessage?
    ) {
        // Runs for every result, null included, so a pending delete or save always clears the
        // spinner.
        hideView(requireBinding.progressBar)

        when (result) {
            is UiMessage.Success -> {
                // On success the screen is popped first, then a snackbar is posted with the title,
                // or an empty string if there is none.
                activity?.onBackPressed()
                App.instance.eventBus.post(SnackbarEvent(true, result.title ?: ""))
            }
            is UiMessage.Error -> {
                App.instance.eventBus.post(
                    SnackbarEvent(
                        false,
                        LocalizedLabels.translate("an_unexpected_error_occurred"),
                        LocalizedLabels.translate("please_try_again")
                    )
                )
            }
            is UiMessage.NetworkStateEvent -> {
                // Reloads with the same grouped-or-local-id branching as onDataBack and onResume.
                // In the ungrouped case, value is the timesheet_local_id captured in onCreateView.
                if (arguments?.getBoolean("grouped") == true) {
                    val uid = arguments?.getString("uid") ?: ""
                    val date = arguments?.getString("date") ?: ""
                    refreshTimeSheetPages()
                    viewModel.loadTimeSheetForDate(uid, date)
                } else {
                    value?.let {
                        refreshTimeSheetPages()
                        viewModel.fetchUser(it)
                    }
                }
            }
            else -> Unit
        }
    }


    private fun onBackClicked(it: View) {
        activity?.onBackPressed()
    }

    private fun onUpgradeClicked(it: View) {
        showPlanExpiredDialog()
    }

    private fun onExpiredClicked(it: View) {
        showPlanExpiredDialog()
    }

    /**
     * Unlike bindTimeSheetDetails, this path feeds all three pages unconditionally and passes the
     * member's own id where the logged-in user id would go.
     */
    private fun bindMemberDailyEntries(event: MemberDailyTimeEntriesResponse) {
        hideView(requireBinding.timeOffShimmer)
        requireBinding.timeOffShimmer.stopShimmer()
        // Shows the add button when canAddEntry is true and hides it otherwise.
        setVisibleWhen(requireBinding.toolbarInclude.imgAdd) { event.canAddEntry }
        requireBinding.toolbarInclude.memberNameText.text = event.member.name
        requireBinding.primaryText.text = event.period.dateLabel

        (timeSheetDayViewPagerAdapter.fragmentAt(0) as? TimesheetDetailsFragment)?.bindPayroll(
            event.overview,
            event.payroll
        )
        (timeSheetDayViewPagerAdapter.fragmentAt(1) as? TimeEntryDetailFragment)?.bindDetails(
            null,
            event,
            event.member.id
        )
        (timeSheetDayViewPagerAdapter.fragmentAt(2) as? JobCodesFragment)?.showJobCodes(event.jobCodes)

    }

    /**
     * Called when a child screen hands data back; triggers the same reload as onResume.
     */
    override fun onDataBack(data: Any?) {
        if (arguments?.getBoolean("grouped") == true) {
            val uid = arguments?.getString("uid") ?: ""
            val date = arguments?.getString("date") ?: ""
            refreshTimeSheetPages()
            viewModel.loadTimeSheetForDate(uid, date)
        } else {
            arguments?.getString("timesheet_local_id")?.let {
                refreshTimeSheetPages()
                viewModel.fetchUser(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabbedPagerBinding.inflate(inflater, container, false)
        // Subscribes before any observers are attached below.
        viewModel.subscribeToEvents()

        requireBinding.toolbarInclude.imgSearch.apply {
            setImageResource(DrawableRes.ic_back)
            setOnClickListener { onBackClicked(it) }
        }

        requireBinding.viewPager.apply {
            // Keeps up to three pages on each side of the current one, so none of the three pages
            // is destroyed when swiping.
            offscreenPageLimit = 3
            timeSheetDayViewPagerAdapter =
                TimelineTabsAdapter(requireContext(), childFragmentManager, lifecycle)
            adapter = timeSheetDayViewPagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Together with the tab listener below, this keeps the pager and tab strip in step in
            // both directions.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    requireBinding.tabLayout.getTabAt(position)?.select()
                }
            })
        }

        requireBinding.tabLayout.apply {
            addTab(
                requireBinding.tabLayout.newTab()
                    .setText(LocalizedLabels.translate("overview"))
            )
            addTab(
                requireBinding.tabLayout.newTab()
                    .setText(LocalizedLabels.translate("timeline"))
            )
            addTab(
                requireBinding.tabLayout.newTab()
                    .setText(LocalizedLabels.translate("job_codes"))
            )

            // Runs after all three tabs are added. Index i matches the pager position, so each
            // custom view belongs to its own page.
            for (i in 0 until tabCount) {
                getTabAt(i)?.apply {
                    customView =
                        timeSheetDayViewPagerAdapter.createTabView(layoutInflater, i)
                }
            }
        }

        // Medium weight marks the selected tab title and the note prompts; normal weight restores
        // unselected tabs.
        val normalTypeface = Typeface.create("sans-serif", Typeface.NORMAL)
        val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

        requireBinding.secondaryText.apply {
            text = LocalizedLabels.translate("trial_expired")
        }

        // The expiry banner appears only when the plan is inactive; its upgrade text and dot icon
        // both open the plan expired dialog.
        if (!FeatureFlags.isPlanActive()) {
            showView(requireBinding.expireRelativeLayout)
        }

        requireBinding.titleText.apply {
            text = LocalizedLabels.translate("upgrade_btn")
            setOnClickListener {
                onUpgradeClicked(it)
            }
        }

        requireBinding.expireRelativeLayout.findViewById<ImageView>(ResourceIds.phaseDotImageView)
            .setOnClickListener {
                onExpiredClicked(it)
            }

        requireBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Scrolls to the tapped tab with animation, then bolds its title.
                requireBinding.viewPager.setCurrentItem(tab!!.position, true)
                tab.customView?.findViewById<TextView>(ResourceIds.titleText)?.typeface =
                    mediumTypeface
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(ResourceIds.titleText)?.typeface =
                    normalTypeface
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        val value = arguments?.getString("timesheet_local_id")
        selectedDate = arguments?.getString("date")
        // Each flag defaults to false when its argument is absent.
        val isTimeEntry = arguments?.getBoolean("is_time_entry") ?: false
        val gropued = arguments?.getBoolean("grouped") ?: false
        val fromNotification = arguments?.getBoolean("from_notification") ?: false

        // Opening from a notification jumps straight to the timeline page, index 1, without
        // animation.
        if (fromNotification) {
            requireBinding.viewPager.setCurrentItem(1, false)
        }

        // For a plain time-off view, the tabs and pager are hidden and a shimmer shows until one
        // of the binders stops it.
        if (!isTimeEntry && !gropued) {
            requireBinding.tabLayout?.let { hideView(it) }
            requireBinding.viewPager?.let { hideView(it) }
            showView(requireBinding.timeOffShimmer)
            requireBinding.timeOffShimmer.startShimmer()
        }

        viewModel.noteLiveData.observe(viewLifecycleOwner, Observer<MemberDailyTimeEntriesResponse> {
            bindMemberDailyEntries(it)
        })

        viewModel.timeSheetsLiveData.observe(viewLifecycleOwner, Observer<TimeSheetViewModel.TimeEntryDetail> {
            bindTimeSheetDetails(mediumTypeface, it)
        })

        // The add button gets a listener only when both a member id and a non-empty date were
        // supplied; otherwise tapping it does nothing.
        if (memberId == null || selectedDate.isNullOrEmpty()) {
        }else{
            requireBinding.toolbarInclude.imgAdd.setOnClickListener {
                onAddClicked(it)
            }
        }
        // The local id is read once, when the view is created, and reused for every result.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer<UiMessage?> {
            handleResult(value, it)
        })

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the view hierarchy is gone while the fragment may still sit on
        // the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreateView, so the initial data
        // load also happens here.
        if (arguments?.getBoolean("grouped") == true) {
            val uid = arguments?.getString("uid") ?: ""
            val date = arguments?.getString("date") ?: ""
            refreshTimeSheetPages()
            viewModel.loadTimeSheetForDate(uid, date)
        } else {
            arguments?.getString("timesheet_local_id")?.let {
                refreshTimeSheetPages()
                viewModel.fetchUser(it)
            }
        }
    }

    private fun showNoteDialog(
        id: String,
        type: Int,
        value: String,
        view: TextView,
        callback: (String) -> Unit
    ) {
        // The dialog opens with the current note text, or empty when there is none; saving routes
        // the response to saveNote.
        val noteDialog = NoteDialog(requireContext())

        val saveListener = (
            { response: String ->
                saveNote(view, callback, id, type, response)
            }
            )

        noteDialog.setArgs(
            NoteDialog.Args(
                value,
                saveListener
            )
        )
        noteDialog.show()
    }

    private fun saveNote(
        view: TextView?,
        callback: (String) -> Unit,
        id: String,
        type: Int,
        response: String
    ) {
        // An empty response puts back the "add note" prompt; any other text is shown with the edit
        // icon. The view updates before the save request is sent.
        view?.text = if (response.isEmpty()) {
            LocalizedLabels.translate("add_note")
        } else {
            createNoteSpan(response)
        }
        // Updates the entry first, then sends the note with its type to the view model; the
        // outcome arrives later through resultLiveData.
        callback.invoke(response)
        viewModel.addTimeSheetNote(id, TimeSheetNote(type, response))
    }

    private fun showPlanExpiredDialog() {
        // Uses the child fragment manager with a fixed tag.
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }

    /**
     * Each page is switched to its loading state only if it exists and has the expected type;
     * otherwise the safe cast yields null and the call is skipped.
     */
    private fun refreshTimeSheetPages() {
        (timeSheetDayViewPagerAdapter.fragmentAt(0) as? TimesheetDetailsFragment)?.showLoadingState()
        (timeSheetDayViewPagerAdapter.fragmentAt(1) as? TimeEntryDetailFragment)?.showLoading()
        (timeSheetDayViewPagerAdapter.fragmentAt(2) as? JobCodesFragment)?.showLoading()
    }
}
