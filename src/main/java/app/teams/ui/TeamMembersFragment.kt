/*
 * Lists team members with a shimmer placeholder and filters them by name. showMembers, or its
 * alias setTeam, stores the full list in teamMembers and loads it into the adapter. filterMembers
 * always works from that stored list, so successive filters do not narrow each other. A click on a
 * member goes to the parent fragment. Methods that touch binding need the view to exist.
 */
package app.teams.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.extensions.hideView
import app.extensions.showView
import app.timesheet.ReportsHost
import app.timesheets.adapter.ShimmerPlaceholderAdapter
import app.timesheets.adapter.TeamMembersAdapter
import app.ui.binding.ShimmerListBinding2
import java.util.Locale
import tech.branozo.atto.network.timesheets.newtimesheets.TeamItem

class TeamMembersFragment : Fragment() {
    private var _binding: ShimmerListBinding2? = null
    private val binding get() = _binding!!
    /**
     * Holds the full unfiltered team; it stays empty until showMembers runs, so filtering earlier
     * yields nothing.
     */
    private var teamMembers: List<TeamItem> = mutableListOf()

    /**
     * Built once per fragment instance on first access, which must come after attach because of
     * requireContext. The same adapter is attached again each time the view is recreated.
     */
    private val membersAdapter by lazy {
        // Click handling casts the parent, so this fragment must be hosted inside ReportsHost
        // or a click throws.
        TeamMembersAdapter(requireContext(), mutableListOf<TeamItem>()) { item ->
            (parentFragment as ReportsHost).onTeamMemberClicked(item)
        }
    }

    companion object Factory {
        fun create(): TeamMembersFragment = TeamMembersFragment()
        fun newInstance() = create()
    }

    fun showMembers(team: List<TeamItem>) {
        teamMembers = team
        binding.teamShimmerLayout.hideView()
        binding.teamShimmerLayout.stopShimmer()
        binding.rcvMembers.showView()
        membersAdapter.loadMembers(team)
    }

    /** The timesheets host's name for showMembers. */
    fun setTeam(team: List<TeamItem>) = showMembers(team)

    /**
     * The filter is a case-insensitive substring match on name, using Locale.ROOT. For example,
     * "an" matches "Dana" and "ANNE". A null or empty filter restores the full list.
     */
    fun filterMembers(filter: String?) {
        if (filter.isNullOrEmpty()) {
            membersAdapter.setItems(teamMembers)
        } else {
            val filtered = teamMembers.filter { it.name.lowercase(Locale.ROOT).contains(filter.lowercase(Locale.ROOT)) }
            membersAdapter.setItems(filtered)
        }
    }

    fun showLoading() {
        binding.rcvMembers.hideView()
        binding.teamShimmerLayout.showView()
        binding.teamShimmerLayout.startShimmer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ShimmerListBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // membersAdapter outlives the view, so it is detached from the old RecyclerView before the
        // binding is dropped.
        binding.rcvMembers.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shimmer restarts on every view creation until showMembers hides it.
        binding.teamShimmerLayout.startShimmer()
        binding.secondRecyclerView.adapter = ShimmerPlaceholderAdapter()
        binding.rcvMembers.adapter = membersAdapter
    }
}
