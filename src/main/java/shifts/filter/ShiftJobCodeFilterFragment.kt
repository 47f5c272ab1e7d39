/*
 * Shows job code filter items in a RecyclerView and passes item clicks back to the host through
 * the callback carried in the arguments. The arguments are read lazily from the fragment's Bundle,
 * once, on first use. onViewCreated copies their list into jobCodes and gives that same list to
 * the adapter. The binding exists only between onCreateView and onDestroyView.
 */
package shifts.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.shift3.ShiftFilterJobCodeItem
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.RecyclerBinding
import app.ui.list.JobCodeAdapter

class ShiftJobCodeFilterFragment : Fragment() {
    private var binding: RecyclerBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because binding is null
     * then.
     */
    private val requireBinding: RecyclerBinding
        get() = binding!!

    private val argsLazy = lazy { loadArgs() }
    private var jobCodes = listOf<ShiftFilterJobCodeItem>()

    // Reports the whole current list back; the clicked item itself is not passed on.
    private fun notifyFilterChanged(item: ShiftFilterJobCodeItem) = with (args) {
        onFilterChanged?.invoke(this@ShiftJobCodeFilterFragment.jobCodes)
    }

    /**
     * The cast is to a non-null type, so missing arguments or a missing key throw here instead of
     * giving null.
     */
    private fun loadArgs() = arguments?.getSerializable("SHIFT_JOB_CODE_FILTER_FRAGMENT_ARGS") as ShiftJobCodeFilterFragmentArgs

    private val args: ShiftJobCodeFilterFragmentArgs
        get() = argsLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        jobCodes = args.jobCodes

        requireBinding.itemList.layoutManager = LinearLayoutManager (context)
        requireBinding.itemList.adapter = JobCodeAdapter (jobCodes) { notifyFilterChanged(it) }
        requireBinding.itemList.addItemDecoration(ReportsDividerFactory.createDivider(requireContext(), true))
    }
}
