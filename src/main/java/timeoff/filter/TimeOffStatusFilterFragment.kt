/*
 * Lists the time-off statuses from its arguments with a divider and reports them through the
 * arguments' callback. onViewCreated copies the status list into selectedStatuses, then installs a
 * linear layout manager, the adapter and the divider. Every item click passes selectedStatuses to
 * onFilterChanged, and the null-safe call skips it when no callback is present.
 */
package timeoff.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.timeoff.filter.TimeOffStatusViewEntity
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.RecyclerListBinding2
import app.reports.ui.StatusAdapter

class TimeOffStatusFilterFragment : Fragment() {

    private val args by lazy { readArgs() }

    private var binding: RecyclerListBinding2? = null

    private var selectedStatuses: List<TimeOffStatusViewEntity> = listOf()

    private fun readArgs(): TimeOffStatusFilterFragmentArgs {
        // This uses a literal key rather than a constant, so the caller must store the arguments
        // under exactly this string or the cast throws.
        val args = arguments?.getSerializable("TIME_OFF_STATUS_FILTER_FRAGMENT_ARGS") as TimeOffStatusFilterFragmentArgs

        return args
    }

    @JvmName("requireArgs")
    private fun getArgs(): TimeOffStatusFilterFragmentArgs {
        return args
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.binding = RecyclerListBinding2.inflate(inflater, container, false)
        val root = getBinding().root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun getBinding(): RecyclerListBinding2 {
        return binding!!
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This is set before the adapter is built, because the click handler passes this list to
        // onFilterChanged.
        selectedStatuses = getArgs().status

        getBinding().itemList.layoutManager = LinearLayoutManager(context)
        getBinding().itemList.adapter = StatusAdapter(
            getArgs().status,
            onItemClick = { getArgs().onFilterChanged?.invoke(selectedStatuses) },
        )

        getBinding().itemList.addItemDecoration(
            ReportsDividerFactory.createDivider(
                requireContext(),
                isLastItem = true,
            ),
        )
    }
}
