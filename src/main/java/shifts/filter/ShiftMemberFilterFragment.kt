/*
 * Shows member filter items in a RecyclerView and forwards each click to the host through the
 * optional callback in the arguments. The arguments are deserialized lazily from the fragment's
 * Bundle on first access and then reused. onViewCreated sets members from them before wiring the
 * adapter, layout manager and divider onto recyclerList. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package shifts.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.shift3.ShiftFilterMemberListItem
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.RecyclerListBinding
import app.ui.list.ReportMemberAdapter

class ShiftMemberFilterFragment : Fragment() {
    private var binding: RecyclerListBinding? = null
    private val requireBinding: RecyclerListBinding
        get() = binding!!

    private val argsLazy = lazy { loadArgs() }
    private var members = listOf<ShiftFilterMemberListItem>()

    // Reports the whole current list back; the clicked item itself is not passed on.
    private fun notifyFilterChanged(item: ShiftFilterMemberListItem) = with (args) {
        // When onFilterChanged is null, the safe call skips it, so the click has no effect.
        onFilterChanged?.invoke(this@ShiftMemberFilterFragment.members)
    }

    private fun loadArgs() = arguments?.getSerializable("SHIFT_MEMBER_FILTER_FRAGMENT_ARGS") as ShiftMemberFilterFragmentArgs

    private val args: ShiftMemberFilterFragmentArgs
        get() = argsLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks report members, so it is set before the adapter is attached and clicks can
        // arrive.
        members = args.members

        requireBinding.recyclerList.layoutManager = LinearLayoutManager (context)
        requireBinding.recyclerList.adapter = ReportMemberAdapter (args.members) { notifyFilterChanged(it) }
        requireBinding.recyclerList.addItemDecoration(ReportsDividerFactory.createDivider(requireContext(), true))
    }
}
