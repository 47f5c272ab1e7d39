/*
 * Shows one week of shifts, built in code, as text rows under day labels, with filter,
 * week-stepping, shift-type and manager action rows above and an add button floating at the bottom
 * end. The week lives in the graph-scoped view model's dateRangeFlow: onViewCreated seeds it with
 * the current Monday-to-Sunday week if empty, and a collector calls publishShifts whenever the
 * range changes or the screen resumes, as do the shift-type and job-filter collectors after their
 * first change. Whatever uiStateFlow emits is drawn by show() and showRows(), whose rows open
 * shift details or the conflicts screen.
 */
package tech.branozo.atto.ui.scheduling.schedule.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import app.common.resource.AppViewModelFactory
import app.res.ResourceIds
import app.shift.AllShift
import app.shift.ConflictErrorShift
import app.shift.DaySchedule
import app.shift.ScheduleShiftMember
import app.shifts.ShiftFilter
import app.shift3.ShiftFilterJobCodeItem
import app.shift3.ShiftFilterJobSiteListItem
import app.shift3.ShiftFilterMemberListItem
import evtevan.EvteVanBottomSheet
import evtevan.EvteVanBottomSheetArgs
import evtevan.EvteVanListener
import members.ui.SchedulingMemberListItemViewEntity
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewModel
import tech.branozo.atto.R
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Start screen of the schedule graph: the week's shifts, day by day, as ScheduleViewModel loads
 * them from the server. Its filter button opens the shift filter sheet (members, job codes, job sites).
 * A shift the server marks as overlapping links to the conflicts screen of the graph.
 * Previous / next week move the range by 7 days (ScheduleList keeps the server's period fields private);
 * the type buttons pick my / open / all shifts; managers publish the week, clear its drafts or all its shifts, mark them open or ask for its report.
 */
class ScheduleFragment : Fragment(), EvteVanListener {
    /**
     * Filled by onAttach before either view model delegate is first read.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    // Shared with the other screens of the schedule graph, as ScheduleNavHostFragment scopes it.
    private val viewModel: ScheduleViewModel by navGraphViewModels(ResourceIds.scheduleNavGraph) { viewModelFactory }

    // Shared with the conflicts screen, which shows what it loads.
    private val conflictsViewModel: SchedulingConflictsViewModel by navGraphViewModels(ResourceIds.scheduleNavGraph) { viewModelFactory }

    /**
     * The vertical list inside the scroll view that showRows refills; null whenever there is no
     * view, so late states draw nothing.
     */
    private var list: LinearLayout? = null

    // The week shown and the last action's message (publish, clear unpublished, report).
    private var week: TextView? = null
    private var status: TextView? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Rebuilt on every view creation and held through list, week and status until onDestroyView
     * clears them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        list = content
        // The add button opens the new-shift screen of the graph, as the schedule layout's FAB does.
        val add = FloatingActionButton(requireContext()).apply {
            id = ResourceIds.add_button
            setOnClickListener { findNavController().navigate(ResourceIds.newShiftFragment) }
        }
        val filter = ImageButton(requireContext()).apply {
            id = R.id.scheduleFilterButton
            setImageResource(R.drawable.res_placeholder_icon)
            contentDescription = getString(R.string.schedule_filter)
            setOnClickListener { openFilters() }
        }
        // Takes a string resource id, not text.
        fun button(text: Int, onClick: () -> Unit) = Button(requireContext()).apply {
            setText(text)
            setOnClickListener { onClick() }
        }
        // A row's buttons go on to the next line where the screen is too narrow for all of them.
        fun row(vararg views: View) = FlexboxLayout(requireContext()).apply { flexWrap = FlexWrap.WRAP; views.forEach { addView(it) } }
        week = TextView(requireContext())
        status = TextView(requireContext())
        // My and open shifts for everyone; all shifts as canViewAllShifts allows.
        val types = row(
            button(R.string.schedule_my_shifts) { viewModel.updateShiftType(ShiftFilter.MY_SHIFTS, false) },
            button(R.string.schedule_open_shifts) { viewModel.updateShiftType(ShiftFilter.OPEN_SHIFTS, false) }
        )
        // Checked once per view: the all-shifts button is present only when canViewAllShifts is
        // true at that moment.
        if (viewModel.canViewAllShifts()) types.addView(button(R.string.schedule_all_shifts) { viewModel.updateShiftType(ShiftFilter.ALL_SHIFTS, false) })
        return FrameLayout(requireContext()).apply {
            addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                // Filter, previous week, the week label and next week, left to right.
                addView(row(filter, button(R.string.schedule_previous_week) { moveWeek(-7) }, week!!, button(R.string.schedule_next_week) { moveWeek(7) }))
                addView(types)
                // The week's actions are for the roles other than employee.
                if (!viewModel.isEmployeeRole()) addView(row(
                    button(R.string.schedule_publish_all) { viewModel.loadShiftsForTeams() },
                    button(R.string.schedule_clear_unpublished) { viewModel.loadShiftSummary() },
                    button(R.string.schedule_clear) { viewModel.loadShifts() },
                    button(R.string.schedule_mark_open) { viewModel.loadSchedule() },
                    button(R.string.schedule_report) { viewModel.saveDraft(viewModel.shiftTypeFlow.value.filterType.apiValue) }
                ))
                addView(status)
                // Only the shift list scrolls; the rows above it stay put.
                addView(ScrollView(requireContext()).apply { addView(content) })
            })
            // The FrameLayout lets the add button float at the bottom end over the list instead of
            // taking a row.
            addView(add, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the range only once: the graph-scoped view model keeps it, so a rebuilt view shows
        // the week already chosen. With Monday as first day, setting DAY_OF_WEEK lands on this
        // week's Monday, so on a Sunday the start is six days back, not the next Monday.
        if (viewModel.dateRangeFlow.value.startDate.isEmpty()) {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val week = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.MONDAY
                set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            }
            val start = format.format(week.time)
            // Start plus 6 days gives a seven-day range with both ends included, Monday to Sunday.
            week.add(Calendar.DAY_OF_MONTH, 6)
            viewModel.updateDateRange(start, format.format(week.time))
        }
        // Collected again each time the tab shows (the main screen keeps it while others show, where a request may be answered): the week reloads.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.dateRangeFlow.collect {
                week?.text = "${it.startDate} - ${it.endDate}"
                // No range yet means nothing to request.
                if (it.startDate.isNotEmpty()) viewModel.publishShifts()
            } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The untouched starting value is skipped, leaving the first load to the range
            // collector; only real type changes reload.
            viewModel.shiftTypeFlow.collect { if (!it.isInitialState) viewModel.publishShifts() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.jobFilterFlow.collect { if (!it.isInitialState) viewModel.publishShifts() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the range collector, this one runs for the whole view lifetime, not only
            // while resumed.
            viewModel.uiStateFlow.collect { state ->
                when (state) {
                    is ScheduleViewState.Success -> show(state)
                    is ScheduleViewState.Error -> showRows(listOf(state.errorMessage to null))
                    is ScheduleViewState.SmallError -> status?.text = state.errorMessage
                    is ScheduleViewState.ActionSuccess -> {
                        // Title and description on two lines; trim drops the break when the
                        // description is blank, so a title alone shows without a trailing newline.
                        status?.text = state.message.message.let { "${it.title}\n${it.description}".trim() }
                        // The list reloads only when the action asks for it; otherwise the message
                        // is all that changes.
                        if (state.shouldReload) viewModel.publishShifts()
                    }
                    // The shifts that kept the week from being published, each linking to its conflicts.
                    is ScheduleViewState.Conflict -> state.messageWithConflicts.let { conflict ->
                        val shifts = conflict.publishShiftErrors?.shifts.orEmpty().filterIsInstance<ConflictErrorShift>().filter { it.id != null }
                        // The message comes first with no id, so it is plain text.
                        showRows(listOf(conflict.message to null) + shifts.map { "${it.username}  ${it.title}" to it.id }, shifts.mapNotNull { it.id }.toSet())
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Flattens the week: header entries and items of other types are skipped, each day adds a
     * label row, using the raw date when its label is empty, then one row per member per shift,
     * tappable by that member entry's id.
     */
    private fun show(state: ScheduleViewState.Success) {
        val lines = ArrayList<Pair<String, String?>>()
        val overlapping = HashSet<String>()
        state.schedulesList.schedules.filterIsInstance<DaySchedule>().filter { !it.isHeader }.forEach { day ->
            lines.add(day.dateLabel.ifEmpty { day.date } to null)
            day.shifts.filterIsInstance<AllShift<*>>().forEach { shift ->
                shift.members.filterIsInstance<ScheduleShiftMember>().forEach {
                    lines.add("${it.name}  ${it.description}" to it.id)
                    // Collects the ids marked overlap so showRows can add a conflicts link under
                    // their rows.
                    if (it.overlap) overlapping.add(it.id)
                }
            }
        }
        showRows(lines, overlapping)
    }

    /** Moves the shown range by [days]; the range collector loads it. */
    private fun moveWeek(days: Int) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Calendar carries across month and year ends, so moving a start on the 3rd back 7 days
        // lands in the previous month.
        fun move(date: String) = format.format(Calendar.getInstance().apply { time = format.parse(date)!!; add(Calendar.DAY_OF_MONTH, days) }.time)
        val range = viewModel.dateRangeFlow.value
        // Updating the range is the whole job; the range collector reloads, though only while the
        // screen is resumed.
        viewModel.updateDateRange(move(range.startDate), move(range.endDate))
    }

    /** A row with a shift id opens that shift's details when tapped. */
    private fun showRows(lines: List<Pair<String, String?>>, overlapping: Set<String> = emptySet()) {
        val content = list ?: return
        // Every call redraws the list from scratch.
        content.removeAllViews()
        lines.forEach { (line, shiftId) ->
            content.addView(TextView(requireContext()).apply {
                text = line
                shiftId?.let { id ->
                    setOnClickListener {
                        // Passes the row's id and two false flags to the shift details sheet.
                        findNavController().navigate(ActionScheduleFragmentDirections.toShiftDetailsBottomSheetFragment(id, false, false))
                    }
                }
            })
            // An overlapping row gets a second, tappable line under it that opens its conflicts.
            if (shiftId != null && shiftId in overlapping) {
                content.addView(TextView(requireContext()).apply {
                    text = getString(R.string.schedule_shift_overlaps)
                    setOnClickListener { openConflicts(shiftId) }
                })
            }
        }
    }

    /** The conflicts of that shift: the view model reloads the shift and asks the server what it collides with. */
    private fun openConflicts(shiftId: String) {
        // The id goes in before loadConflicts so the load is for this shift, and the load is
        // started before navigating because the conflicts screen reads this same view model.
        conflictsViewModel.updateShiftId(shiftId)
        conflictsViewModel.loadConflicts(true)
        findNavController().navigate(ActionScheduleFragmentDirections.toScheduleConflictsFragment())
    }

    /** The sheet starts from the filters in force and lists the team the view model loaded. */
    private fun openFilters() {
        val filters = viewModel.jobFilterFlow.value
        // Only member entries of scheduleList are offered; other items in it are dropped.
        val members = viewModel.scheduleList.filterIsInstance<SchedulingMemberListItemViewEntity>()
        // The sheet gets this fragment as its listener, which is how its result reaches
        // onFiltersApplied below.
        EvteVanBottomSheet.newInstance(EvteVanBottomSheetArgs(filters.members, filters.jobCodes, filters.jobSites, members))
            .apply { setListener(this@ScheduleFragment) }
            .show(childFragmentManager, "EvteVanBottomSheet")
    }

    /**
     * Hands the picks to the view model; the job-filter collector then reloads once the value is
     * no longer initial.
     */
    override fun onFiltersApplied(
        selectedMembers: List<ShiftFilterMemberListItem>,
        selectedJobCodes: List<ShiftFilterJobCodeItem>,
        selectedJobSites: List<ShiftFilterJobSiteListItem>
    ) = viewModel.updateJobFilters(selectedMembers, selectedJobCodes, selectedJobSites)

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references keeps destroyed views from being held while the fragment
        // lives on, and makes the null-checked updates above do nothing.
        list = null
        week = null
        status = null
    }
}
