/*
 * Shows job site filter items in a RecyclerView and reports clicks to the host callback carried in
 * the arguments. The arguments come lazily from the fragment's Bundle on first use. onViewCreated
 * stores their jobSites in the field and builds the adapter from that same list. The binding is
 * set in onCreateView and cleared in onDestroyView.
 */
package shifts.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.shift3.ShiftFilterJobSiteListItem
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.ListBinding
import app.ui.list.JobSiteAdapter

class ShiftJobSiteFilterFragment : Fragment() {
    private var binding: ListBinding? = null
    private val requireBinding: ListBinding
        get() = binding!!

    private val argsLazy = lazy { loadArgs() }
    private var jobSites = listOf<ShiftFilterJobSiteListItem>()

    // Reports the whole current list back; the clicked item itself is not passed on.
    private fun notifyFilterChanged(item: ShiftFilterJobSiteListItem) = with (args) {
        onFilterChanged?.invoke(this@ShiftJobSiteFilterFragment.jobSites)
    }

    private fun loadArgs() = arguments?.getSerializable("SHIFT_JOB_SITE_FILTER_FRAGMENT_ARGS") as ShiftJobSiteFilterFragmentArgs

    private val args: ShiftJobSiteFilterFragmentArgs
        get() = argsLazy.value

     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the old view hierarchy be released while the fragment
        // instance itself stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        jobSites = args.jobSites

        requireBinding.itemList.layoutManager = LinearLayoutManager (context)
        // args is loaded only once, so args.jobSites is the same list object just stored in
        // jobSites.
        requireBinding.itemList.adapter = JobSiteAdapter (args.jobSites) { notifyFilterChanged(it) }
        requireBinding.itemList.addItemDecoration(ReportsDividerFactory.createDivider(requireContext(), true))
    }
}
