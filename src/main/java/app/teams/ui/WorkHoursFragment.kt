/*
 * Shows a member's time entries in a list, with a shimmer placeholder while they load. The host
 * calls showLoading and showEntries; both switch between the shimmer layout and the list, so they
 * need the view to exist. showEntries picks an adapter from the entry type, and taps on list rows
 * call back into the parent ReportsFragment, either to open one day's details or to load reports
 * for a date range.
 */
package app.teams.ui

import adapters.RangeEntriesAdapter
import app.teams.ui.ReportsFragment
import app.timesheets.adapter.PlaceholderAdapter
import app.timesheets.adapter.TimeSheetAdapter
import app.timesheets.adapter.TimeSheetDayAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.extensions.hideView
import app.extensions.showView
import app.ui.binding.ShimmerListBinding
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.network.timesheets.memberTimeSheets.EntriesItem

class WorkHoursFragment : Fragment() {
    companion object {
        fun create() = WorkHoursFragment()
        fun newInstance() = create()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is destroyed.
     */
    private var _binding: ShimmerListBinding? = null

    // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Any entryType other than the four handled keeps the current adapter while the list is still
     * shown. Calling this when no view exists throws from the binding getter.
     */
    fun showEntries(entryType: String, member: Member, entries: List<Any>, showAll: Boolean) {

        // Stops the shimmer animation before hiding it, so it does not keep running once the list
        // appears.
        binding.workHoursShimmerLayout.stopShimmer()
        binding.workHoursShimmerLayout.hideView()
        binding.rcvWorkHours.showView()

        // Day and week adapters keep only EntriesItem values and drop other types silently. The
        // click callbacks cast parentFragment, so this fragment must be hosted inside a
        // ReportsFragment.
        when (entryType) {
            "WEEKS_AND_DAYS" -> binding.rcvWorkHours.adapter =
                TimeSheetAdapter(entries.filterIsInstance<EntriesItem>(), showAll) { data ->
                    (parentFragment as ReportsFragment).openDayDetails(
                        date = data.date,
                        add = data.createEntry,
                        memberId = member.id,
                        uid = member.uid,
                        userId = data.id,
                        isTimeEntry = data.isTimeEntry,
                        isGrouped = data.grouped
                    )
                }
            "DAYS" -> binding.rcvWorkHours.adapter =
                TimeSheetDayAdapter(entries.filterIsInstance<EntriesItem>(), showAll) { data ->
                    (parentFragment as ReportsFragment).openDayDetails(
                        date = data.date,
                        add = data.createEntry,
                        memberId = member.id,
                        uid = member.uid,
                        userId = data.id,
                        isTimeEntry = data.isTimeEntry,
                        isGrouped = data.grouped
                    )
                }
            "MONTHS" -> {
                // Gets the untyped list, and each picked range reloads reports for that member
                // with the id as a string.
                binding.rcvWorkHours.adapter = RangeEntriesAdapter(
                    entries
                ) { startDate, endDate ->
                    (parentFragment as ReportsFragment).loadReports(
                        member.id.toString(),
                        startDate,
                        endDate
                    )
                }
            }
            "WEEKS" -> {
                // Uses the same adapter as MONTHS, and its callback also passes the range to
                // loadReports.
                binding.rcvWorkHours.adapter = RangeEntriesAdapter(
                    entries
                ) { startWeek, endWeek ->
                    (parentFragment as ReportsFragment).loadReports(
                        member.id.toString(),
                        startWeek,
                        endWeek
                    )
                }
            }
        }
        binding.rcvWorkHours.setHasFixedSize(true)
    }

    /**
     * Does the reverse of the first three steps of showEntries.
     */
    fun showLoading() {
        binding.rcvWorkHours.hideView()
        binding.workHoursShimmerLayout.showView()
        binding.workHoursShimmerLayout.startShimmer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false so the inflated view is not attached to the container, because the fragment
        // framework attaches it.
        _binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the placeholder list under the shimmer so there is something to animate.
        binding.listPrimary.adapter = PlaceholderAdapter()

        // The shimmer starts as soon as the view is created, so the screen shows loading until
        // showEntries is called.
        binding.workHoursShimmerLayout.startShimmer()
    }
}
