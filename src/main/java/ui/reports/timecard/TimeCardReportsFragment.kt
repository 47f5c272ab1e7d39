/*
 * Shows one member's time card report: time sheet entries, paid time off, or mileage and drives,
 * switched by chips under a date header. The fragment passes its arguments and chip choice to
 * TimeCardReportsViewModel and asks it to load. It then collects the view model's state flow into
 * renderState, which binds one section and uses setVisibility to pick what is shown, and its event
 * flow into handleUiEvent for delete confirmation, the calendar and dismissal. Editing actions
 * open child fragments or dialogs only while FeatureFlags.isSubscribed is true. Opening an editor
 * sets needsRefresh so the report reloads once on return, and noteTarget tells the note dialog's
 * callback which entry to save to.
 */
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
import dagger.android.support.AndroidSupportInjection
import app.dialog.ConfirmDialog
import ui.download.DownloadListDialogHelper
import app.drive.args.ValroMexFragmentArgs
import lanladex.LanlaDexDialogLauncher
import app.extensions.formatDate
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import app.common.resource.AppViewModelFactory
import app.reports.model.DateRangeState
import app.reports.model.ReportHeader
import app.member.report.MemberReportsViewModel
import javax.inject.Inject
import app.response.BaseView
import app.model.NewTimeCardFragment
import app.model.NewTimeCardFragmentArgs
import welvador.WelvaDorFragmentArgs
import app.timecard.welvador.WelvaDorFragment
import app.notes.AddNoteAttachmentArgs
import note.AddNoteAttachmentDialogFragment
import app.notes.AddNoteAttachmentListener
import plan.PlanExpiredDialog
import tech.branozo.atto.R
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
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

/**
 * Implements AddNoteAttachmentListener so the note dialog, hosted through setHost(this), reports
 * the saved text back to onNoteAttachmentSaved.
 */
class TimeCardReportsFragment :
    BaseFragment(),
    AddNoteAttachmentListener,
    BaseView {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter below throws if a
     * callback reaches it outside that window.
     */
    private var _binding: ReportsDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Field-injected in onAttach. factoryProducer reads it only when a view model is first
     * resolved, so it must be injected before then.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Read lazily, once, from the bundle that newInstance fills under the same key. A fragment
     * built without that bundle, or with a missing key, throws on first access.
     */
    private val args: TimeCardReportsFragmentArgs by lazy {
        requireArguments().getSerializable("TIME_CARD_REPORT_ARGUMENT") as TimeCardReportsFragmentArgs
    }

    /**
     * Owned by the hosting BottomNavigationActivity, not by this fragment, so its state outlives
     * the fragment and is shared with other fragments of that activity. The cast throws under any
     * other activity.
     */
    private val timeCardViewModel: TimeCardReportsViewModel by viewModels(
        ownerProducer = { activity as BottomNavigationActivity },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Shares the activity scope as well. Here it only receives a finished custom date range in
     * onDateRangeSelected.
     */
    private val dateRangeViewModel: MemberReportsViewModel by viewModels(
        ownerProducer = { activity as BottomNavigationActivity },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Set just before an editor child fragment is shown. Whichever of onResume or onDataBack runs
     * first reloads the report and clears it, so the other does nothing.
     */
    private var needsRefresh: Boolean = false
    /**
     * Keeps selection analytics to one event per fragment instance: the first rendered time sheet
     * or time off logs, and later renders do not. It is not reset when the view is recreated.
     */
    private var hasTrackedSelection: Boolean = false
    // The entry and note row (member or admin) the open note sheet writes to.
    private var noteTarget: Pair<String, Boolean>? = null

    // ========================
    // LIFECYCLE METHODS
    // ========================

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so viewModelFactory is ready before any later lifecycle
        // step can resolve the view models.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = ReportsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference while the fragment instance may stay alive, for
        // example on the back stack.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window setup with the accent color is reapplied after
        // returning from child screens or other activities.
        KeyboardUtils.setupWindow(
            true,
            requireContext().getColor(CalendarColors.accentColor),
            requireActivity(), requireContext()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Buttons and chips are set up before initialize. setupChips also sets the report type, so
        // the first load already uses args.openTab.
        bindButtons()
        setupChips()

        // Hands the navigation arguments to the view model before the first load request below.
        timeCardViewModel.initialize(
            args.userUUID,
            args.startDate,
            args.endDate,
            args.localId,
            args.date,
            args.isGrouped
        )
        // Runs on every view creation, including a return from the back stack, so the report is
        // fetched again each time the view is rebuilt.
        timeCardViewModel.loadTimeSheetRequest()

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts on
            // the next start, so renderState only touches the binding while the view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                timeCardViewModel.state.collect(::renderState)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are collected in their own coroutine, so they are handled independently
                // of state rendering. Both collectors follow the same STARTED window.
                timeCardViewModel.events.collect(::handleUiEvent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Consumes the flag set when an editor was opened, so exactly one reload happens after
        // coming back.
        if (needsRefresh) {
            timeCardViewModel.loadTimeSheetRequest()
            needsRefresh = false
        }
    }

    /**
     * Uses the same reload-once rule as onResume for results delivered through BaseView. The
     * result value itself is not read.
     */
    override fun onDataBack(result: Any?) {
        if (needsRefresh) {
            timeCardViewModel.loadTimeSheetRequest()
            needsRefresh = false
        }
    }

    // ========================
    // PUBLIC METHODS
    // ========================

    companion object Factory {
        /**
         * Stores the args under "TIME_CARD_REPORT_ARGUMENT", the same key the lazy args property
         * reads, so fragments of this class must be built through this factory.
         */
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
        // The chosen report type goes straight to downloadReports. The dialog sits on
        // childFragmentManager, so it belongs to this fragment.
        DownloadListDialogHelper.show(childFragmentManager) { reportType -> timeCardViewModel.downloadReports(reportType) }
    }

    /**
     * With a recorded target, saves the text against the stored entry id and member/admin flag.
     * With no target it only reloads. The attachments argument is not forwarded.
     */
    override fun onNoteAttachmentSaved(note: String, attachments: List<*>) {
        noteTarget?.let { (localId, isMemberNote) -> timeCardViewModel.saveNote(localId, note, isMemberNote) }
            ?: timeCardViewModel.loadTimeSheetRequest()
    }

    /**
     * Three cases. In a custom range with only a start picked, that day is stored as "yyyy-MM-dd"
     * text (an empty string if the start is also null) and the report reloads. In a custom range
     * with both ends, the range goes to the activity-scoped dateRangeViewModel and this screen
     * closes through a back press. Otherwise the range is set here and the report reloads.
     */
    private fun onDateRangeSelected(startDate: Date?, endDate: Date?) {
        if (timeCardViewModel.isCustomRange()) {
            if (endDate == null) {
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
        // Bound to a tap on the date itself. No load request is made here.
        timeCardViewModel.resetToCurrentWeek()
    }

    private fun onNextDate() {
        // Right arrow of the date header. What Tertiary means is decided by the view model.
        timeCardViewModel.applyDateRangeState(DateRangeState.Tertiary)
    }

    private fun onPreviousDate() {
        // Left arrow of the date header, the counterpart of onNextDate, using Secondary.
        timeCardViewModel.applyDateRangeState(DateRangeState.Secondary)
    }

    // ========================
    // VIEW INITIALIZATION
    // ========================

    private fun bindButtons() {
        // Behaves like the system back action.
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        // The header text shows the member's name from the arguments, not a total.
        binding.totalText.text = args.userName
    }

    /**
     * The chips and the view model's report type both come from args.openTab, so the first load
     * matches the tab the chips were built from.
     */
    private fun setupChips() {
        val config = SelectableGroupChipView.ChipGroupConfig(
            selectableItems = LimitedTabChips.buildChips(args.openTab),
            onSelectedChip = ::onChipSelected
        )
        timeCardViewModel.setReportType(args.openTab)

        binding.chipView.setViewEntity(
            config
        )
    }

    // ========================
    // UI EVENT HANDLERS
    // ========================

    private fun onChipSelected(event: SelectableGroupChipView.ChipSelectedEvent) {
        // The chip value is cast to JobCodeFilter, and any other value type throws. After the
        // reload, the app bar is expanded so the header is visible for the new content.
        timeCardViewModel.setReportType(event.value as JobCodeFilter)
        timeCardViewModel.loadTimeSheetRequest()
        binding.appBar.setExpanded(true)
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onAddClicked() {
        // Editing actions check FeatureFlags.isSubscribed. When it is false, the plan-expired dialog
        // is shown instead, and no editor is opened.
        if (FeatureFlags.isSubscribed) {
            // isEdit false with no timeCardId creates a new entry for this member, named from
            // args.
            val fragment = NewTimeCardFragment.newInstance(
                NewTimeCardFragmentArgs(
                    isEdit = false,
                    timeCardId = null,
                    userId = args.userUUID,
                    userName = args.userName,
                )
            )
            // Set before the editor is shown, so coming back triggers one reload.
            needsRefresh = true
            showChildFragment(fragment, "NewTimeCardFragment")
        } else {
            showPlanExpiredDialog()
        }
    }

    /**
     * Reached from the button on the empty-state view. Despite its name, it opens the same
     * new-entry editor as onAddClicked rather than reloading.
     */
    private fun onErrorRetry() {
        if (FeatureFlags.isSubscribed) {
            val fragment = NewTimeCardFragment.newInstance(
                NewTimeCardFragmentArgs(
                    isEdit = false,
                    timeCardId = null,
                    userId = args.userUUID,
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
        // Loading shows the loading layout and shimmer. Error shows the error view, whose button
        // loads the report again.
        when (state) {
            is TimeCardReportsState.TimeSheetSuccessState -> renderLoadedState(state)
            is TimeCardReportsState.MileageSuccessState -> renderDrivesState(state)
            is TimeCardReportsState.EmptyState -> renderError(state)
            is TimeCardReportsState.Loading -> setVisibility(loading = true)

            is TimeCardReportsState.Error -> {
                // The retry button calls loadTimeSheetRequest again. setVisibility then shows only
                // the error view, with the total header and banner, because loading is false.
                binding.errorView.bind(GenericErrorView.ViewEntity(description = LocalizedLabels.translateId(R.string.errorRetryText)) {
                    timeCardViewModel.loadTimeSheetRequest()
                })
                setVisibility(emptyView = true)
            }
        }
    }

    /**
     * Both sections are checked on their own. If a state carries both, both render, and the later
     * setVisibility(paidTimeOff = true) hides the time sheet. Only the first section rendered in
     * the fragment's life logs analytics.
     */
    private fun renderLoadedState(state: TimeCardReportsState.TimeSheetSuccessState) {
        if (state.overViewList != null && state.timeCardList != null) {
            renderTimeSheet(state)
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

    /**
     * Only this state passes isDownloadHidden = false, so the download button appears only on the
     * mileage report.
     */
    private fun renderDrivesState(state: TimeCardReportsState.MileageSuccessState) {
        setVisibility(mileage = true, drives = true)
        renderHeader(state.header, false)
        binding.mileageView.bind(state.mileageViewEntity)

        // The drives view's error button, and the add-drive callback it carries, depend on
        // canAccessReports.
        val drivesViewEntity = MemberDrivesView.ViewEntity(
            drivesList = state.drivesList,
            shouldShowErrorButton = timeCardViewModel.canAccessReports(),
            driveClickListener = { id, position ->
                showDriveDialog(id, position)
            },
            onAddDriveClick = {
                openAddDriveFragment()
            }
        )
        binding.drivesView.bind(drivesViewEntity)
    }

    /**
     * Shown on parentFragmentManager rather than this fragment's child manager. Both callbacks end
     * in loadTimeSheetRequest.
     */
    private fun showDriveDialog(id: String, position: Int) {
        LanlaDexDialogLauncher.show(
            parentFragmentManager,
            id,
            position,
            args.userName,
            { reloadReportsFromDialog(position) },
            { reloadAfterDismiss() }
        )
    }

    private fun reloadReportsFromDialog(position: Int) {
        timeCardViewModel.loadTimeSheetRequest()
    }

    private fun reloadAfterDismiss() {
        timeCardViewModel.loadTimeSheetRequest()
    }

    /**
     * Opens the add-drive screen for this member inside fragment_container, on the back stack.
     */
    private fun openAddDriveFragment() {
        showChildFragment(
            ValroMexFragment.newInstance(ValroMexFragmentArgs(args.userUUID)),
            "ValroMexFragment"
        )
    }

    private fun renderTimeSheet(state: TimeCardReportsState.TimeSheetSuccessState) {
        // Repeats the null checks so the lists are smart-cast to non-null inside this block.
        if (state.overViewList != null && state.timeCardList != null) {
            setVisibility(timeSheet = true)
            renderHeader(state.header)

            // onDelete measures the list size at render time. With one card, isLastTimeCard is
            // true. With three cards, it is false.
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
            binding.timeCardView.bind(timeCardViewEntity)
        }
    }

    private fun renderTimeOff(state: TimeCardReportsState.TimeSheetSuccessState) {
        if (state.paidTimeOffList != null && state.paidTimeOffNoteView != null) {
            setVisibility(paidTimeOff = true)
            renderHeader(state.header)

            // Adding needs both report access and the entry's own canEditEntry. Editing needs only
            // report access.
            val canAdd: Boolean = timeCardViewModel.canAccessReports() && state.canEditEntry
            val canEdit: Boolean = timeCardViewModel.canAccessReports()
            val paidTimeOffViewEntity =
                PaidRalleLorReportsView.ViewEntity(
                    localId = state.paidTimeOffLocalId.orEmpty(),
                    canEditEntry = canEdit,
                    canAddEntry = canAdd,
                    paidTimeOffList = state.paidTimeOffList,
                    notes = state.paidTimeOffNoteView,
                    noteUiAction = ReportsNoteView.NoteUiAction(
                        ::submitNote,
                        ::confirmDeleteNote
                    ),
                    onEditButtonClick = {
                        openEditTimeOff(it)
                    },
                    onDeleteButtonClick = {
                        deleteTimeOff(it)
                    }
                )

            binding.paidTimeOffView.bind(paidTimeOffViewEntity)
        }
    }

    /**
     * The download button defaults to hidden. The add button follows canAccessReports.
     */
    private fun renderHeader(header: ReportHeader, isDownloadHidden: Boolean = true) {
        val reportsTotalHeaderViewEntity =
            ReportsTotalHeaderView.ReportsTotalHeaderViewEntity(
                title = header.title,
                value = header.value,
                addButtonVisible = timeCardViewModel.canAccessReports(),
                downloadReportsButtonVisible = !isDownloadHidden,
                onAddClick = ::onAddClicked,
                onDownloadReportClick = ::onDownloadReportClicked,
            )
        binding.totalHeaderView.bind(reportsTotalHeaderViewEntity)

        // dropdownVisible is true unless the range is custom, and always true when grouped. For
        // example, a custom range that is not grouped gives false.
        val dateHeaderEntity =
            DateHeaderView.DateHeaderViewEntity(
                date = header.date,
                onLeftButtonClick = ::onPreviousDate,
                onRightButtonClick = ::onNextDate,
                onDateClick = ::onRefreshDates,
                dropdownVisible = !timeCardViewModel.isCustomRange() || args.isGrouped,
            )
        binding.dateHeader.bind(dateHeaderEntity)
    }

    private fun renderError(state: TimeCardReportsState.EmptyState) {
        // The header is still bound for an empty result, so the user can move to another range.
        renderHeader(state.header)
        // Describes the "no time entries" state. The add-entry button appears only with report
        // access and routes to onErrorRetry.
        val genericErrorViewEntity =
            GenericErrorView.ViewEntity(
                title = LocalizedLabels.translateId(R.string.no_time_entries_title),
                description = LocalizedLabels.translateId(R.string.no_time_entries_message),
                icon = R.drawable.ic_empty_reports,
                shouldShowButton = timeCardViewModel.canAccessReports(),
                buttonDescription = LocalizedLabels.translateId(R.string.add_time_entry),
                onButtonClick = ::onErrorRetry
            )
        binding.errorView.bind(genericErrorViewEntity)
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
                // Nothing is deleted until the user confirms. Cancel only closes the dialog. The
                // cancel label is lowercased.
                ConfirmDialog(
                    context = requireContext(),
                    title = LocalizedLabels.translate("delete_time_entry_title"),
                    message = LocalizedLabels.translate("delete_time_entry_description"),
                    negativeButtonText = LocalizedLabels.translate("cancel").lowercase(),
                    positiveButtonText = LocalizedLabels.translate("confirm"),
                    positiveColor = R.color.destructive,
                    confirmCallback = { deleteTimeEntry(event) }
                ).show()
            }

            is TimeCardReportsUiEvent.OpenCalendar -> {
                // The calendar's week start, period and min/max bounds all come from the event.
                // The picked dates are handled by onDateRangeSelected.
                DateRangeDialog(
                    requireContext(),
                    event.companyWeekStartDay,
                    event.period,
                    event.minDate,
                    event.maxDate,
                    event.today,
                    ::onDateRangeSelected
                ).show()
            }

        }
    }


    private fun deleteTimeEntry(event: TimeCardReportsUiEvent.OpenDeleteTimeEntryDialog) {
        // Forwards the id and last-card flag carried by the confirmed event, unchanged.
        timeCardViewModel.deleteManualEntry(
            id = event.localId,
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

    /**
     * The attachmentUrl parameter fills the dialog's note text. Analytics is logged even when the
     * plan-expired dialog is shown instead.
     */
    private fun editNote(
        localId: String,
        attachmentUrl: String?,
        attachments: List<Attachment>,
        isEdit: Boolean,
    ) {
        if (FeatureFlags.isSubscribed) {
            showAddNoteDialog(localId, attachmentUrl, attachments, isEdit)
        } else {
            showPlanExpiredDialog()
        }
        AnalyticsLogger.logEvent(TrackingEvent.EDIT_NOTE_FROM_REPORTS)
    }

    private fun addNote(localId: String, isEdit: Boolean) {
        if (FeatureFlags.isSubscribed) {
            // The view's flag (true on the member's note row) is forwarded as isEditDisabled; the
            // save sends it as the note's type.
            showAddNoteDialog(localId, isEditDisabled = isEdit)
        } else {
            showPlanExpiredDialog()
        }
        AnalyticsLogger.logEvent(TrackingEvent.ADD_NOTE_FROM_REPORTS)
    }

    /**
     * The map opens in a separate activity, so needsRefresh is not set and no reload follows.
     */
    private fun openFullMap(localId: String) {
        openMovement(localId)
        AnalyticsLogger.logEvent(TrackingEvent.VIEW_FULL_MAP_FROM_REPORTS)
    }

    private fun openEditTimeCard(localId: String) {
        if (FeatureFlags.isSubscribed) {
            // Unlike the add path, userId and userName are not passed. Only the entry id
            // identifies what to edit.
            val fragment = NewTimeCardFragment.newInstance(
                NewTimeCardFragmentArgs(
                    isEdit = true,
                    timeCardId = localId,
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
        if (FeatureFlags.isSubscribed) {
            // Opens the time off editor for an existing entry and sets needsRefresh so the report
            // reloads on return.
            val fragment = WelvaDorFragment.newInstance(
                WelvaDorFragmentArgs(
                    isEdit = true,
                    timeOffId = localId,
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
        // Always passes true as the second argument, whatever the number of time off entries.
        timeCardViewModel.emitEditEvent(localId, true)
        AnalyticsLogger.logEvent(TrackingEvent.DELETE_TIME_OFF_FROM_REPORTS)
    }

    private fun deleteTimeCard(localId: String, isLastTimeCard: Boolean) {
        // Forwards the flag computed in renderTimeSheet from the list size at render time.
        timeCardViewModel.emitEditEvent(localId, isLastTimeCard)
        AnalyticsLogger.logEvent(TrackingEvent.DELETE_TIME_CARD_FROM_REPORTS)
    }

    private fun submitNote(
        localId: String,
        note: String?,
        attachments: List<Attachment>,
        isEditDisabled: Boolean,
    ) {
        if (FeatureFlags.isSubscribed) {
            // The note text arrives in the dialog's attachmentUrl slot, which fills the note
            // field, so a non-null note opens the dialog with hasNewNote false.
            showAddNoteDialog(localId, note, attachments, isEditDisabled)
        } else {
            showPlanExpiredDialog()
        }
    }

    private fun confirmDeleteNote(
        localId: String,
        isEditDisabled: Boolean,
    ) {
        if (FeatureFlags.isSubscribed) {
            // No text is passed, so the note dialog opens with hasNewNote true for this entry.
            showAddNoteDialog(localId, isEditDisabled = isEditDisabled)
        } else {
            showPlanExpiredDialog()
        }
    }

    private fun openMovement(localId: String) {
        // Passes the entry id and the member's name as "id" and "name" extras.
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
        attachments: List<Attachment> = emptyList(),
        isEditDisabled: Boolean,
    ) {
        // Recorded before showing, so onNoteAttachmentSaved saves to this entry. It stays set
        // until the next call replaces it.
        noteTarget = localId to isEditDisabled
        // setHost(this) links the dialog back to this fragment as the listener. hasNewNote is true
        // exactly when no existing text was supplied.
        AddNoteAttachmentDialogFragment.newInstance(
            AddNoteAttachmentArgs(
                timeSheetId = localId,
                note = attachmentUrl,
                attachments = attachments,
                hasNewNote = attachmentUrl == null,
                pauseResumeHandling = false,
            )
        ).also { it.setHost(this) }
            .show(childFragmentManager, "AddNoteAttachmentDialogFragment")
    }

    private fun showAttachment(attachmentUrl: String) {
        // Shown on childFragmentManager, so the preview belongs to this fragment.
        ImagePreviewBottomSheet.newInstance(attachmentUrl)
            .show(childFragmentManager, "ImagePreviewBottomSheet")
    }

    private fun showTimeline(localId: String) {
        // Also on childFragmentManager. It receives only the entry id.
        TimeLineBottomSheetFragment.newInstance(TimeLineBottomSheetArgs(localId))
            .show(childFragmentManager, "TimeLineBottomSheetFragment")
    }

    /**
     * The only non-override member visible outside the class. It is also the fallback for every
     * editing action when not subscribed.
     */
    fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance()
            .show(childFragmentManager, "PlanExpiredDialog")
    }

    private fun showChildFragment(fragment: Fragment, tag: String) {
        // Uses the child fragment manager, so R.id.fragment_container must be in this fragment's
        // own layout. addToBackStack lets back return to the report.
        replaceFragment(
            fragmentManager = childFragmentManager,
            fragmentContainerId = R.id.fragment_container,
            fragment = fragment,
            fragmentTag = tag,
            addToBackStack = true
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
        // Every flag defaults to false, so each call shows only the named sections and hides the
        // rest. For example, setVisibility(mileage = true, drives = true) hides the error, time
        // sheet and time off views.
        binding.errorView.setVisibleWhen { emptyView }
        binding.timeCardView.setVisibleWhen { timeSheet }
        binding.paidTimeOffView.setVisibleWhen { paidTimeOff }
        binding.mileageView.setVisibleWhen { mileage }
        binding.drivesView.setVisibleWhen { drives }
        // While loading, the summary and header placeholders show and the real total header and
        // banner are hidden. The reverse holds otherwise.
        binding.summaryBinding.root.setVisibleWhen { loading }
        binding.headerBinding.root.setVisibleWhen { loading }
        binding.totalHeaderView.setVisibleWhen { !loading }
        binding.bannerView.setVisibleWhen { !loading }
        // The banner is rebound only after loading ends, which also overrides the visibility set
        // on the line above.
        if (!loading) bindRedInfoBanner()
    }

    private fun bindRedInfoBanner() {
        // The banner is shown only when isSubscribed is false. Binding still runs every time, so the
        // entity stays current if visibility changes later.
        binding.bannerView.setVisibleWhen { isSignedOut() }
        // Title, message and action callback for the banner. The action opens the plan-expired
        // dialog.
        val redInfoBannerViewEntity = RedInfoBannerView.ViewEntity(
            LocalizedLabels.translateId(R.string.plan_expired_banner_title),
            LocalizedLabels.translateId(R.string.plan_expired_banner_message),
            ::onBannerActionClicked
        )
        binding.bannerView.setViewEntity(redInfoBannerViewEntity)
    }

    /**
     * Returns true exactly when FeatureFlags.isSubscribed is false.
     */
    private fun isSignedOut() = !FeatureFlags.isSubscribed

    private fun onBannerActionClicked() {
        showPlanExpiredDialog()
    }
}
