/*
 * Lists the members from its arguments with a divider and reports the selection through the
 * arguments' callback. onViewCreated sets selectedMembers from the arguments, then installs a
 * linear layout manager, the adapter over the argument list, and the divider. Every item click
 * passes selectedMembers to onFilterChanged, and the null-safe call skips it when no callback is
 * present.
 */
package timeoff.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.timeoff.filter.TimeOffFilterMemberItem
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.ListBinding2
import app.reports.ui.ReportMembersAdapter

class TimeOffMemberFilterFragment : Fragment() {

    private val args by lazy { readArgs() }

    private var binding: ListBinding2? = null

    private var selectedMembers: List<TimeOffFilterMemberItem> = listOf()

    private fun readArgs(): TimeOffMemberFilterFragmentArgs {
        // The cast throws if the Bundle or its entry is missing, so the arguments must be stored
        // under ARGUMENT_KEY.
        val args = arguments?.getSerializable(TimeOffMemberFilterFragmentArgs.ARGUMENT_KEY) as TimeOffMemberFilterFragmentArgs

        return args
    }

    @JvmName("requireArgs")
    private fun getArgs(): TimeOffMemberFilterFragmentArgs {
        return args
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.binding = ListBinding2.inflate(inflater, container, false)
        val root = getBinding().root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun getBinding(): ListBinding2 {
        // The binding is valid only between onCreateView and onDestroyView; outside that window
        // the !! throws.
        return binding!!
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        selectedMembers = getArgs().members

        getBinding().itemList.layoutManager = LinearLayoutManager(context)
        // onFilterChanged is read from args when an item is clicked, not when the adapter is
        // built.
        getBinding().itemList.adapter = ReportMembersAdapter(
            getArgs().members,
            onItemClick = { getArgs().onFilterChanged?.invoke(selectedMembers) },
        )

        getBinding().itemList.addItemDecoration(
            ReportsDividerFactory.createDivider(
                requireContext(),
                isLastItem = true,
            ),
        )
    }
}
