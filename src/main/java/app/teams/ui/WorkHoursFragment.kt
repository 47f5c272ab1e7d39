package app.teams.ui

import adapters.DaysAdapter
import adapters.RangeEntriesAdapter
import adapters.TimeOffRequestsState
import adapters.WeeksAndDaysAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.extensions.hideView
import app.extensions.showView
import app.ui.binding.ShimmerListBinding
import tech.branozo.atto.network.timesheets.memberTimeSheets.Member

class WorkHoursFragment : Fragment() {
    companion object {
        fun create() = WorkHoursFragment()
    }

    private var _binding: ShimmerListBinding? = null

    // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    fun showEntries(entryType: String, member: Member, entries: List<Any>, showAll: Boolean) {

        // Stops the shimmer before hiding it, so the placeholder animation does not keep running
        // behind the list once real entries arrive.
        binding.workHoursShimmerLayout.stopShimmer()
        binding.workHoursShimmerLayout.hideView()
        binding.rcvWorkHours.showView()

        // Unmatched entry types leave the previous adapter in place, so the list keeps showing
        // whatever was set before.
        when (entryType) {
            "WEEKS_AND_DAYS" -> binding.rcvWorkHours.adapter =
                WeeksAndDaysAdapter(entries, showAll) { data ->
                    (parentFragment as TimeSheetDateFiltersFragment).applyPeriodFilter(
                        startData = data.startDate,
                        endData = data.endDate,
                        id = member.id,
                        uid = member.uid,
                        startWeek = data.startWeek,
                        endWeek = data.endWeek,
                        filterTitle = data.label
                    )
                }
            "DAYS" -> binding.rcvWorkHours.adapter =
                DaysAdapter(entries, showAll) { data ->
                    (parentFragment as TimeSheetDateFiltersFragment).applyPeriodFilter(
                        startData = data.startDate,
                        endData = data.endDate,
                        id = member.id,
                        uid = member.uid,
                        startWeek = data.startWeek,
                        endWeek = data.endWeek,
                        filterTitle = data.label
                    )
                }
            "MONTHS" -> {
                binding.rcvWorkHours.adapter = RangeEntriesAdapter(
                    entries
                ) { startDate, endDate ->
                    (parentFragment as TimeSheetDateFiltersFragment).applyRange(
                        member.id.toString(),
                        startDate,
                        endDate
                    )
                }
            }
            "WEEKS" -> {
                // Weeks reuse the range adapter; its two callback values are passed as the start
                // and end of the range, the same as for months.
                binding.rcvWorkHours.adapter = RangeEntriesAdapter(
                    entries
                ) { startWeek, endWeek ->
                    (parentFragment as TimeSheetDateFiltersFragment).applyRange(
                        member.id.toString(),
                        startWeek,
                        endWeek
                    )
                }
            }
        }
        // Called after the adapter swap on every showEntries call, telling the list that item
        // changes do not resize it.
        binding.rcvWorkHours.setHasFixedSize(true)
    }

    /**
     * Mirror of showEntries: hides the list and restarts the shimmer, so calls may alternate
     * between loading and results.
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
        _binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held after destruction; binding access after this
        // point throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listPrimary.adapter = TimeOffRequestsState()

        // The shimmer starts as soon as the view exists, so the loading state shows until
        // showEntries is called.
        binding.workHoursShimmerLayout.startShimmer()
    }
}
