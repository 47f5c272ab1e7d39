package ui.reports.timecard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.Date
import kotlinx.coroutines.launch
import app.timecard.ui.TimeCardUiActions
import valromex.viewmodel.ValroMexFragment
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.ui.base.BaseFragment
import tech.branozo.atto.R.color as CalendarColors
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.ui.binding.ReportsDetailsBinding
import daterange.DateRangeDialog
import di.FragmentInjection
import app.dialog.ConfirmDialog
import ui.download.DownloadListDialogHelper
import driveargs.AddDriveArgs
import drives.DriveDialogHelper
import app.extensions.formatDate
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import factory.ViewModelFactory
import header.DateRangeState
import header.ReportHeader
import app.member.report.MemberReportsViewModel
import app.response.BaseView
import app.model.NewTimeCardFragment
import app.model.NewTimeCardFragmentArgs
import app.timecard.welvador.WelvaDorArgs
import app.timecard.welvador.WelvaDorFragment
import note.AddNoteArgs
import note.AddNoteAttachmentDialogFragment
import note.NoteAttachmentHost
import plan.PlanExpiredDialog
import res.R
import app.shifts.tabs.JobCodeFilter
import app.shifts.tabs.LimitedTabChips
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.movement.MovementActivity
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.ReportsNoteView
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.paidtimeoff.PaidRalleLorReportsView
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails.ReportsTimeSheetTimeCardView
import tech.branozo.atto.ui.reports.presentation.views.drives.MemberDrivesView
import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView
import tech.branozo.atto.ui.reports.presentation.views.header.ReportsTotalHeaderView
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView
import utils.KeyboardUtils

class TimeCardReportsFragment :
    BaseFragment(),
    NoteAttachmentHost,
    BaseView {

    private var _binding: ReportsDetailsBinding? = null
    private val binding get() = _binding!!
    lateinit var viewModelFactory: ViewModelFactory
    private val args: TimeCardReportsFragmentArgs by lazy {
        // The key must match the one used in newInstance. A missing or mismatched argument makes
        // the cast fail on first access of args.
        requireArguments().getSerializable("TIME_CARD_REPORT_ARGUMENT") as TimeCardReportsFragmentArgs
    }

    /**
     * Both view models are scoped to the hosting BottomNavigationActivity, not to this fragment.
     * They therefore outlive this screen and are shared with other fragments of that activity. The
     * cast throws if the fragment is hosted by any other activity.
     */
    private val timeCardViewModel: TimeCardReportsViewModel by viewModels(
        ownerProducer = { activity as BottomNavigationActivity },
        factoryProducer = { viewModelFactory }
    )

    private val dateRangeViewModel: MemberReportsViewModel by viewModels(
        ownerProducer = { activity as BottomNavigationActivity },
        factoryProducer = { viewModelFactory }
    )

    private var needsRefresh: Boolean = false
    private var hasTrackedSelection: Boolean = false

    // ========================
    // LIFECYCLE METHODS
    // ========================

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before any view model
        // lookup can use factoryProducer.
        FragmentInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ReportsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        KeyboardUtils.setupWindow(
            true,
            CalendarColors.accentColor,
            requireActivity(), requireContext()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindButtons()
        setupChips()

        timeCardViewModel.initialize(
            args.userUuid,
            args.endDate,
            args.localId,
            args.startDate,
            args.date,
            args.isGrouped
        )
        // A load is requested on every view creation, including returning from the back stack. The
        // state flow is then collected only while STARTED, so updates pause in the background.
        timeCardViewModel.loadTimeSheetRequest()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                timeCardViewModel.state.collect(::renderState)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                timeCardViewModel.events.collect(::handleUiEvent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // needsRefresh is set just before opening a child editor, so only returning from an edit
        // triggers a reload. Clearing the flag after the request keeps a later resume from loading
        // again.
        if (needsRefresh) {
            timeCardViewModel.loadTimeSheetRequest()
            needsRefresh = false
        }
    }

    /**
     * This mirrors onResume for navigation results. Whichever of the two runs first does the
     * reload and clears the flag, so the other does nothing.
     */
    override fun onReturnFromNavigation(result: Any?) {
        if (needsRefresh) {
            timeCardViewModel.loadTimeSheetRequest()
            needsRefresh = false
        }
    }

    // ========================
    // PUBLIC METHODS
    // ========================

    companion object Factory {
        fun newInstance(timeCardReportsFragmentArgs: TimeCardReportsFragmentArgs): TimeCardReportsFragment {
            return TimeCardReportsFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(
                    "TIME_CARD_REPORT_ARGUMENT",
                    timeCardReportsFragmentArgs
                )
                this.arguments = bundle
            }
        }
    }

    private fun onCreateOpenDownloadDialog() {
        DownloadListDialogHelper.show(childFragmentManager) { reportType -> timeCardViewModel.downloadReports(reportType) }
    }

    override fun onAttachmentsUpdated(note: String, attachments: List<String>) {
        timeCardViewModel.loadTimeSheetRequest()
    }

    private fun onDateRangeSelected(startDate: Date?, endDate: Date?) {
        // With a custom range, a single-date pick (no end date) only moves the start date and
        // reloads. A full range is instead pushed to the shared date-range view model, and the
        // screen is closed with a back press. A null start date becomes an empty string, not a
        // formatted date.
        if (timeCardViewModel.isCustomRange()) {
            if (endDate == null) {
                // The date is sent in ISO form, for example 2024-03-05 with month and day
                // zero-padded.
                timeCardViewModel.setStartDate(startDate?.formatDate("yyyy-MM-dd") ?: "")
                timeCardViewModel.loadTimeSheetRequest()
            } else {
                dateRangeViewModel.setCustomDateRange(
                    startDate,
                    endDate,
                )
                dateRangeViewModel.updateCustomDateRange()
                requireActivity().onBackPressed()
            }
        } else {
            timeCardViewModel.setDateRange(startDate, endDate)
            timeCardViewModel.loadTimeSheetRequest()
        }
    }

    private fun onRefreshDates() {
        timeCardViewModel.resetToCurrentWeek()
    }

    private fun onNextDate() {
        timeCardViewModel.applyDateRangeState(DateRangeState.Next)
    }

    private fun onPreviousDate() {
        timeCardViewModel.applyDateRangeState(DateRangeState.Previous)
    }

    // ========================
    // VIEW INITIALIZATION
    // ========================

    private fun bindButtons() {
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        binding.totalText.text = args.userName
    }

    private fun setupChips() {
        val config = SelectableGroupChipView.ChipGroupConfig(
            chips = LimitedTabChips.buildChips(args.openTab),
            onChipSelected = ::onChipSelected
        )
        // The report type is set before the chips are bound, so the first loadTimeSheetRequest
        // uses the tab the screen was opened with.
        timeCardViewModel.setReportType(args.openTab)

        binding.chipView.bind(
            config
        )
    }

    // ========================
    // UI EVENT HANDLERS
    // ========================

    private fun onChipSelected(event: SelectableGroupChipView.ChipSelectedEvent) {
        timeCardViewModel.setReportType(event.value as JobCodeFilter)
        timeCardViewModel.loadTimeSheetRequest()
        // The app bar is expanded again after switching tabs, so the header of the new report is
        // visible even if the previous list was scrolled.
        binding.appBar.setExpanded(true)
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onAddClicked() {
        // Editing actions check FeatureFlags.isOnline(). When it is false, the plan-expired dialog
        // is shown instead, and no editor is opened.
        if (FeatureFlags.isOnline()) {
            val fragment = NewTimeCardFragment.newInstance(
                NewTimeCardFragmentArgs(
                    isEditOfType = false,
                    localId = null,
                    user = args.userUuid,
                    userName = args.userName,
                )
            )
            needsRefresh = true
            showChildFragment(fragment, "NewTimeCardFragment")
        } else {
            showPlanExpiredDialog()
        }
    }

    /**
     * The retry action on the empty view opens the new-time-card editor, not a reload. This
     * matches its "add time entry" caption.
     */
    private fun onErrorRetry() {
        if (FeatureFlags.isOnline()) {
            val fragment = NewTimeCardFragment.newInstance(
                NewTimeCardFragmentArgs(
                    isEditOfType = false,
                    localId = null,
                    user = args.userUuid,
                    userName = args.userName,
                )
            )
            needsRefresh = true
            showChildFragment(fragment, "NewTimeCardFragment")
        } else {
            showPlanExpiredDialog()
        }
    }

    private fun onDownloadReportClicked() {
        onCreateOpenDownloadDialog()
    }

    // ========================
    // STATE RENDERING
    // ========================

    private fun renderState(state: TimeCardReportsState) {
        // An Error state reuses the loading layout and shimmer instead of a separate error view.
        // Loading leaves the current views as they are, so the last rendered content stays visible
        // until the next state arrives.
        when (state) {
            is TimeCardReportsState.TimeSheetSuccessState -> renderLoadedState(state)
            is TimeCardReportsState.MileageSuccessState -> renderDrivesState(state)
            is TimeCardReportsState.EmptyState -> renderError(state)
            is TimeCardReportsState.Loading -> {

            }

            is TimeCardReportsState.Error -> setVisibility(loading = true)
        }
    }

    private fun renderLoadedState(state: TimeCardReportsState.TimeSheetSuccessState) {
        // Time sheet and time off are rendered from the same state type. Which one appears depends
        // on which pair of lists is non-null. If both pairs were set, renderTimeOff would run last
        // and its setVisibility call would hide the time sheet again.
        if (state.overViewList != null && state.timeCardList != null) {
            renderTimeSheet(state)
            // hasTrackedSelection is shared by both branches and is never reset. Only the first
            // successful render is logged, as either work hours or time off, whichever comes
            // first. If one state carries both lists, only SELECT_WORK_HOURS is logged.
            if (!hasTrackedSelection) {
                AnalyticsLogger.logEvent(TrackingEvent.SELECT_WORK_HOURS)
                hasTrackedSelection = true
            }
        }

        if (state.paidTimeOffList != null && state.paidTimeOffNoteView != null) {
            renderTimeOff(state)
            if (!hasTrackedSelection) {
                AnalyticsLogger.logEvent(TrackingEvent.SELECT_TIME_OFF)
                hasTrackedSelection = true
            }
        }
    }

    private fun renderDrivesState(state: TimeCardReportsState.MileageSuccessState) {
        setVisibility(mileage = true, drives = true)
        // Drives render their header with the download action visible. Every other renderHeader
        // call keeps the default and hides it.
        renderHeader(state.header, false)
        binding.timeCardMileageDetailsView.bind(state.mileageViewEntity)

        val drivesViewEntity = MemberDrivesView.MemberDrivesViewEntity(
            items = state.drivesList,
            canEdit = timeCardViewModel.canAccessReports(),
            onItemOptionClicked = { id, position ->
                showDriveDialog(id, position)
            },
            onClickAddDrive = {
                openAddDriveFragment()
            }
        )
        binding.timeCardDrivesView.bind(drivesViewEntity)
    }

    private fun showDriveDialog(id: String, position: Int) {
        DriveDialogHelper.show(
            parentFragmentManager,
            id,
            position,
            args.userName,
            onRefreshTimeCardHeader = { reloadReportsFromDialog(it) },
            onDismissed = { reloadAfterDismiss() }
        )
    }

    private fun reloadReportsFromDialog(position: Int) {
        timeCardViewModel.loadTimeSheetRequest()
    }

    private fun reloadAfterDismiss() {
        timeCardViewModel.loadTimeSheetRequest()
    }

    private fun openAddDriveFragment() {
        showChildFragment(
            ValroMexFragment.newInstance(AddDriveArgs(args.userUuid)),
            "ValroMexFragment"
        )
    }

    private fun renderTimeSheet(state: TimeCardReportsState.TimeSheetSuccessState) {
        if (state.overViewList != null && state.timeCardList != null) {
            setVisibility(timeSheet = true)
            renderHeader(state.header)

            val timeCardViewEntity = ReportsTimeSheetTimeCardView.ReportsTimeSheetViewEntity(
                overViewList = state.overViewList,
                timeCardList = state.timeCardList,
                actions = TimeCardUiActions(
                    onEdit = ::openEditTimeCard,
                    onDelete = { localId -> deleteTimeCard(localId, state.timeCardList.size == 1) },
                    onTimeline = ::openTimeline,
                    onEditNote = ::editNote,
                    onAddNote = ::addNote,
                    onShowOnMap = ::openFullMap,
                    onAttachment = ::openAttachment
                )
            )
            binding.timeSheetTimeCardView.bind(timeCardViewEntity)
        }
    }

    private fun renderTimeOff(state: TimeCardReportsState.TimeSheetSuccessState) {
        if (state.paidTimeOffList != null && state.paidTimeOffNoteView != null) {
            setVisibility(paidTimeOff = true)
            renderHeader(state.header)

            val canAdd: Boolean = timeCardViewModel.canAccessReports() && state.canEditEntry
            val canEdit: Boolean = timeCardViewModel.canAccessReports()
            val note: String = state.paidTimeOffNote ?: ""
            val paidTimeOffViewEntity =
                PaidRalleLorReportsView.PaidTimeOffViewEntity(
                    note = note,
                    canEdit = canEdit,
                    canAdd = canAdd,
                    paidTimeOffList = state.paidTimeOffList,
                    noteView = state.paidTimeOffNoteView,
                    onAddNote = ReportsNoteView.NoteUiAction(
                        ::submitNote,
                        ::confirmDeleteNote
                    ),
                    onEditToTimeOff = {
                        openEditTimeOff(it)
                    },
                    onDeleteTimeOff = {
                        deleteTimeOff(it)
                    }
                )

            binding.paidRalleLorView.bind(paidTimeOffViewEntity)
        }
    }

    private fun renderHeader(e: ReportHeader, isDownloadHidden: Boolean = true) {
        val reportsTotalHeaderViewEntity =
            ReportsTotalHeaderView.ReportsTotalHeaderViewEntity(
                title = e.title,
                value = e.value,
                canAdd = timeCardViewModel.canAccessReports(),
                canDownload = !isDownloadHidden,
                onAdd = ::onAddClicked,
                onDownload = ::onDownloadReportClicked,
            )
        binding.reportsTotalHeaderView.bind(reportsTotalHeaderViewEntity)

        val dateHeaderEntity =
            DateHeaderView.DateHeaderViewEntity(
                date = e.date,
                onLeft = ::onPreviousDate,
                onRight = ::onNextDate,
                onDates = ::onRefreshDates,
                showCalendar = !timeCardViewModel.isCustomRange() || args.isGrouped,
            )
        binding.dateHeaderView.bind(dateHeaderEntity)
    }

    private fun renderError(state: TimeCardReportsState.EmptyState) {
        renderHeader(state.header)
        val genericErrorViewEntity =
            GenericErrorView.GenericErrorViewEntity(
                title = LocalizedLabels.translateId(R.string.no_time_entries_title),
                body = LocalizedLabels.translateId(R.string.no_time_entries_message),
                errorImage = R.drawable.ic_empty_reports,
                canRetry = timeCardViewModel.canAccessReports(),
                retryCaption = LocalizedLabels.translateId(R.string.add_time_entry),
                onRetryClicked = ::onErrorRetry
            )
        binding.emptyView.bind(genericErrorViewEntity)
        setVisibility(emptyView = true)
    }

    // ========================
    // EVENT HANDLERS
    // ========================

    private fun handleUiEvent(event: TimeCardReportsUiEvent) {
        when (event) {
            is TimeCardReportsUiEvent.Dismiss -> {
                requireActivity().onBackPressed()
            }

            is TimeCardReportsUiEvent.OpenDeleteTimeEntryDialog -> {
                ConfirmDialog(
                    context = requireContext(),
                    title = LocalizedLabels.translate("delete_time_entry_title"),
                    description = LocalizedLabels.translate("delete_time_entry_description"),
                    primaryBtnHint = LocalizedLabels.translate("cancel").lowercase(),
                    secondaryBtnHint = LocalizedLabels.translate("confirm"),
                    secondaryBtnColor = R.color.destructive,
                    listener = { deleteTimeEntry(event) }
                ).show()
            }

            is TimeCardReportsUiEvent.OpenCalendar -> {
                DateRangeDialog(
                    context = requireContext(),
                    weekStartDay = event.companyWeekStartDay,
                    period = event.period,
                    minDate = event.minDate,
                    maxDate = event.maxDate,
                    today = event.today,
                    onDateRangeSelect = ::onDateRangeSelected
                ).show()
            }

        }
    }


    private fun deleteTimeEntry(event: TimeCardReportsUiEvent.OpenDeleteTimeEntryDialog) {
        timeCardViewModel.deleteManualEntry(
            localId = event.localId,
            isLastTimeCard = event.isLastTimeCard
        )

    }

    // ========================
    // NAVIGATION & INTERACTIONS
    // ========================

    private fun openTimeline(localId: String) {
        showTimeline(localId)
        AnalyticsLogger.logEvent(TrackingEvent.TIMELINE_VIEW)
    }

    private fun editNote(
        localId: String,
        attachmentUrl: String?,
        attachments: List<String>,
        isEdit: Boolean,
    ) {
        if (FeatureFlags.isOnline()) {
            showAddNoteDialog(localId, attachmentUrl, attachments, isEdit)
        } else {
            showPlanExpiredDialog()
        }
        // Analytics are logged even when the offline check blocks the action and only the
        // plan-expired dialog appears.
        AnalyticsLogger.logEvent(TrackingEvent.EDIT_NOTE_FROM_REPORTS)
    }

    private fun addNote(localId: String, isEdit: Boolean) {
        if (FeatureFlags.isOnline()) {
            // The isEdit flag from the view is forwarded as isEditDisabled, so the dialog receives
            // it unchanged under that name.
            showAddNoteDialog(localId, isEditDisabled = isEdit)
        } else {
            showPlanExpiredDialog()
        }
        AnalyticsLogger.logEvent(TrackingEvent.ADD_NOTE_FROM_REPORTS)
    }

    private fun openFullMap(localId: String) {
        openMovement(localId)
        AnalyticsLogger.logEvent(TrackingEvent.VIEW_FULL_MAP_FROM_REPORTS)
    }

    private fun openEditTimeCard(localId: String) {
        if (FeatureFlags.isOnline()) {
            val fragment = NewTimeCardFragment.newInstance(
                NewTimeCardFragmentArgs(
                    isEditOfType = true,
                    localId = localId,
                )
            )
            needsRefresh = true
            showChildFragment(fragment, "NewTimeCardFragment")
        } else {
            showPlanExpiredDialog()
        }
        AnalyticsLogger.logEvent(TrackingEvent.EDIT_TIME_CARD_FROM_REPORTS)
    }

    private fun openEditTimeOff(localId: String) {
        if (FeatureFlags.isOnline()) {
            val fragment = WelvaDorFragment.newInstance(
                WelvaDorArgs(
                    isEditOfType = true,
                    localId = localId,
                )
            )
            needsRefresh = true
            showChildFragment(fragment, "WelvaDorFragment")
        } else {
            showPlanExpiredDialog()
        }
        AnalyticsLogger.logEvent(TrackingEvent.EDIT_TIME_OFF_FROM_REPORTS)
    }

    private fun deleteTimeOff(localId: String) {
        // Time-off deletion always passes true as the last-entry flag, whatever the list size.
        // Time cards compute this flag from the list instead.
        timeCardViewModel.emitEditEvent(localId, true)
        AnalyticsLogger.logEvent(TrackingEvent.DELETE_TIME_OFF_FROM_REPORTS)
    }

    private fun deleteTimeCard(localId: String, isLastTimeCard: Boolean) {
        timeCardViewModel.emitEditEvent(localId, isLastTimeCard)
        AnalyticsLogger.logEvent(TrackingEvent.DELETE_TIME_CARD_FROM_REPORTS)
    }

    private fun submitNote(
        localId: String,
        note: String?,
        attachments: List<String>,
        isEditDisabled: Boolean,
    ) {
        if (FeatureFlags.isOnline()) {
            showAddNoteDialog(localId, note, attachments, isEditDisabled)
        } else {
            showPlanExpiredDialog()
        }
    }

    private fun confirmDeleteNote(
        localId: String,
        isEditDisabled: Boolean,
    ) {
        if (FeatureFlags.isOnline()) {
            showAddNoteDialog(localId, isEditDisabled = isEditDisabled)
        } else {
            showPlanExpiredDialog()
        }
    }

    private fun openMovement(localId: String) {
        val intent = Intent(requireContext(), MovementActivity::class.java)
        intent.putExtra("id", localId)
        intent.putExtra("name", args.userName)
        startActivity(intent)
    }

    private fun openAttachment(attachmentUrl: String) {
        showAttachment(attachmentUrl)
    }

    // ========================
    // DIALOG MANAGEMENT
    // ========================

    private fun showAddNoteDialog(
        localId: String,
        attachmentUrl: String? = null,
        attachments: List<String> = emptyList(),
        isEditDisabled: Boolean,
    ) {
        AddNoteAttachmentDialogFragment.newInstance(
            AddNoteArgs(
                localId = localId,
                attachmentUrl = attachmentUrl,
                previousAttachments = attachments,
                isEditOfType = isEditDisabled,
            )
        ).also { it.setHost(this) }
            .show(childFragmentManager, "AddNoteAttachmentDialogFragment")
    }

    private fun showAttachment(attachmentUrl: String) {
        AttachmentFullScreenDialogFragment.newInstance(attachmentUrl)
            .show(childFragmentManager, "AttachmentFullScreenDialogFragment")
    }

    private fun showTimeline(localId: String) {
        ReportsTimeLineBottomSheetFragment.newInstance(ReportsTimeLineArgs(localId))
            .show(childFragmentManager, "ReportsTimeLineBottomSheetFragment")
    }

    fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance()
            .show(childFragmentManager, "PlanExpiredDialog")
    }

    /**
     * Child editors are placed in this fragment's own container on the back stack. Popping them
     * returns here, where the refresh logic runs.
     */
    private fun showChildFragment(fragment: Fragment, tag: String) {
        replaceFragment(
            fragmentManager = childFragmentManager,
            containerId = R.id.fragment_container,
            fragment = fragment,
            tag = tag,
            addToBackstack = true
        )
    }

    // ========================
    // UTILITY METHODS
    // ========================

    private fun setVisibility(
        emptyView: Boolean = false,
        timeSheet: Boolean = false,
        paidTimeOff: Boolean = false,
        mileage: Boolean = false,
        loading: Boolean = false,
        drives: Boolean = false,
    ) {
        binding.emptyView.setVisibleWhen { emptyView }
        binding.timeSheetTimeCardView.setVisibleWhen { timeSheet }
        binding.paidRalleLorView.setVisibleWhen { paidTimeOff }
        binding.timeCardMileageDetailsView.setVisibleWhen { mileage }
        binding.timeCardDrivesView.setVisibleWhen { drives }
        binding.loadingLayout.reportsLoadingView.setVisibleWhen { loading }
        binding.shimmerLayout.shimmerView.setVisibleWhen { loading }
        // The loading flag is the only one whose views are also shown by negation. The header and
        // banner are hidden while loading and shown otherwise. Each setVisibility call resets
        // every section not passed as true to hidden, so a call must name all the sections it
        // wants visible.
        binding.reportsTotalHeaderView.setVisibleWhen { !loading }
        binding.redInfoBannerView.setVisibleWhen { !loading }
        if (!loading) bindRedInfoBanner()
    }

    private fun bindRedInfoBanner() {
        // The banner is shown only when isOnline() is false. Binding still runs every time, so the
        // entity stays current if visibility changes later.
        binding.redInfoBannerView.setVisibleWhen { isSignedOut() }
        val redInfoBannerViewEntity = RedInfoBannerView.RedInfoBannerViewEntity(
            LocalizedLabels.translateId(R.string.plan_expired_banner_title),
            LocalizedLabels.translateId(R.string.plan_expired_banner_message),
            ::onBannerActionClicked
        )
        binding.redInfoBannerView.bind(redInfoBannerViewEntity)
    }

    private fun isSignedOut() = !FeatureFlags.isOnline()

    private fun onBannerActionClicked() {
        showPlanExpiredDialog()
    }
}
