/*
 * Shows job codes in a list, with a shimmer placeholder while loading and an empty-state header
 * when there are none. onViewCreated starts in the loading state. A "jobCodes" parcelable list in
 * the arguments, or a later showJobCodes or setJobCodes call from the host, replaces the shimmer
 * with the list or the header. showLoading switches back to the shimmer. All of these go through
 * binding, so they must run between onCreateView and onDestroyView.
 */
package app.teams.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.config.LocalizedLabels
import app.extensions.hideView
import app.extensions.showView
import app.timesheets.adapter.JobCodesAdapter
import app.timesheets.adapter.PlaceholderAdapter
import app.ui.binding.ShimmerListBinding
import tech.branozo.atto.network.timesheets.newtimesheets.JobCodesItem

class JobCodesFragment : Fragment() {
    private var _binding: ShimmerListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; the fragment instance can
        // outlive its view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerBlock.title.text = LocalizedLabels.translate("no_job_codes_available")
        binding.headerBlock.description.text = LocalizedLabels.translate("no_job_codes_available_description")
        binding.headerBlock.button.text = LocalizedLabels.translate("add_job_codes")
        binding.secondaryList.adapter = PlaceholderAdapter()
        // The shimmer runs until showJobCodes stops it, which happens at once when the arguments
        // carry a "jobCodes" list.
        binding.jobCodesShimmerLayout.startShimmer()
        (arguments)?.getParcelableArrayList<JobCodesItem>("jobCodes")?.let { jobCodes -> showJobCodes(jobCodes) }
    }

    fun showJobCodes(codes: List<JobCodesItem>?) {
        binding.jobCodesShimmerLayout.stopShimmer()
        binding.jobCodesShimmerLayout.hideView()

        // Null and empty are treated alike: either one shows the header and hides the list.
        if (!codes.isNullOrEmpty()) {
            binding.headerBlock.root.hideView()
            binding.rcvJobCodes.showView()
            binding.rcvJobCodes.adapter = JobCodesAdapter(codes)
            binding.rcvJobCodes.setHasFixedSize(true)
        } else {
            binding.headerBlock.root.showView()
            binding.rcvJobCodes.hideView()
            // In the empty state the add button is hidden, so only the title and description set
            // in onViewCreated stay visible.
            binding.headerBlock.button.hideView()
        }
    }

    /** The timesheets host's name for showJobCodes. */
    fun setJobCodes(codes: List<JobCodesItem>?) = showJobCodes(codes)

    fun showLoading() {
        // This reverses showJobCodes, so the host can reload and call showJobCodes again.
        binding.rcvJobCodes.hideView()
        binding.headerBlock.root.hideView()
        binding.jobCodesShimmerLayout.showView()
        binding.jobCodesShimmerLayout.startShimmer()
    }

    companion object Factory {
        fun create(): JobCodesFragment = JobCodesFragment()
        fun newInstance() = create()
    }
}
