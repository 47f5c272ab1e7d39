/*
 * Shows a bottom sheet with three tabbed pages for picking members, job codes and job sites, and
 * reports the picks back through an EvteVanListener. The args Bundle written by newInstance seeds
 * the view model in observeFilters. Each page sends its edits into the view model through the
 * onXChanged callbacks, and the apply action hands the view model's current lists to the listener.
 * The combined flow from the view model is collected while the view is at least STARTED, and it
 * rebuilds the pager whenever all three lists are non-empty. The caller sets the listener, and
 * onDestroy clears it.
 */
package evtevan

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import dagger.android.support.AndroidSupportInjection
import app.res.ResourceIds2
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import app.shift3.ShiftFilterJobCodeItem
import app.shift3.ShiftFilterJobSiteListItem
import app.shift3.ShiftFilterMemberListItem
import app.stickyheader.FilterPagerAdapter
import app.ui.binding.TabsPagerBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.launch
import shifts.filter.ShiftJobCodeFilterFragmentArgs
import shifts.filter.ShiftJobSiteFilterFragmentArgs
import shifts.filter.ShiftMemberFilterFragmentArgs
import javax.inject.Inject

class EvteVanBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Reading binding before that throws
     * UninitializedPropertyAccessException, so all view setup runs from onViewCreated.
     */
    private lateinit var _binding: TabsPagerBinding
    private val binding get() = _binding
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Lazy, so the Bundle is read on first use, after the arguments are attached. The key must
     * match the one newInstance writes, because a missing entry makes the non-null cast throw.
     */
    private val args by lazy {
        (requireArguments().getSerializable("SHIFTS_FILTER_BOTTOM_SHEET_ARGS") as EvteVanBottomSheetArgs)
    }

    /**
     * Created on first access through the injected factory, so it must not be read before onAttach
     * has run injection.
     */
    private val viewModel: EvteVanViewModel by viewModels<EvteVanViewModel> { viewModelFactory }

    private var listener: EvteVanListener? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before any later access
        // to viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabsPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment returning a BottomSheetDialog. The show
        // listener expands the sheet once the dialog is on screen, because expandSheet looks up
        // the sheet view inside the shown dialog.
        return super.onCreateDialog(savedInstanceState).also { sate ->
            (sate as BottomSheetDialog).setOnShowListener(this::expandSheet)
        }

    }

    override fun getTheme() = ResourceIdsSecondary.bottomSheetTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeFilters()
        setupPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's listener so this fragment stops holding it. Any later click would
        // then notify nobody.
        setListener(null)
    }

    fun setListener(listener: EvteVanListener?) {
        this.listener = listener
    }

    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener(this@EvteVanBottomSheet::onCancelClicked)
            // The title text serves as the clear action here.
            titleText.setOnClickListener(this@EvteVanBottomSheet::onClearClicked)
            actionButton.setOnClickListener(this@EvteVanBottomSheet::onApplyClicked)
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onClearClicked(view: View) {
        // Sends three new empty lists, meaning no filter is selected. The view model's state is
        // left untouched because the sheet is dismissed right after.
        this@EvteVanBottomSheet.listener?.onFiltersApplied(
            selectedMembers = ArrayList(),
            selectedJobCodes = ArrayList(),
            selectedJobSites = ArrayList()
        )

        AnalyticsLogger.logEvent(TrackingEvent.CLEAR_FILTER_SHIFTS)

        dismiss()
    }

    private fun onApplyClicked(view: View) {
        // toMutableList hands the listener new lists built from the current StateFlow values,
        // rather than the view model's own list objects.
        listener?.onFiltersApplied(
            selectedMembers = viewModel.members.value.toMutableList(),
            selectedJobCodes = viewModel.jobCodes.value.toMutableList(),
            selectedJobSites = viewModel.jobSites.value.toMutableList()
        )

        AnalyticsLogger.logEvent(TrackingEvent.FILTER_SHIFTS)

        dismiss()
    }

    private fun observeFilters() {
        // Seeds the view model before collecting, so the first emission already carries the merged
        // selections. This runs on every onViewCreated, so a recreated view resets the lists from
        // args and overwrites earlier page edits.
        viewModel.applySelections(
            selectedMembersFromArgs = args.selectedMembers,
            selectedJobCodesFromArgs = args.selectedJobCodes,
            selectedJobSitesFromArgs = args.selectedJobSites,
            allMembers = args.allMembers
        )

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. The StateFlows then give
            // their current values again, so setupPager can run again.
            this@EvteVanBottomSheet.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filterState.collect { (members, jobCodes, sites) ->
                    if (members.isNotEmpty() && jobCodes.isNotEmpty() && sites.isNotEmpty()) {
                        setupPager()
                    }
                }
            }
        }
    }

    private fun setupPager() {
        // Each page gets its current list and a callback that writes edits back to the view model.
        val adapter = FilterPagerAdapter(
            fragment = this,
            memberArgs = ShiftMemberFilterFragmentArgs(
                members = viewModel.members.value,
                onFilterChanged = this@EvteVanBottomSheet::onMembersChanged
            ),
            jobCodeArgs = ShiftJobCodeFilterFragmentArgs(
                jobCodes = viewModel.jobCodes.value,
                onFilterChanged = this@EvteVanBottomSheet::onJobCodesChanged
            ),
            jobSiteArgs = ShiftJobSiteFilterFragmentArgs(
                jobSites = viewModel.jobSites.value,
                onFilterChanged = this@EvteVanBottomSheet::onJobSitesChanged
            )
        )
        binding.pager.adapter = adapter

        // Position 0 is labelled members, 1 job codes and 2 job sites. Any other position gets
        // null text.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, pos ->
            tab.setText(
                when (pos) {
                    0 -> LocalizedLabels.instance.translateId(ResourceIds2.membersTab)
                    1 -> LocalizedLabels.instance.translateId(ResourceIds2.jobCodesTab)
                    2 -> LocalizedLabels.instance.translateId(ResourceIds2.jobSitesTab)
                    else -> null
                }
            )
        }.attach()
    }


    private fun onMembersChanged(list: List<ShiftFilterMemberListItem>) {
        viewModel.setMembers(list)
    }

    private fun onJobCodesChanged(list: List<ShiftFilterJobCodeItem>) {
        viewModel.setJobCodes(list)
    }

    private fun onJobSitesChanged(list: List<ShiftFilterJobSiteListItem>) {
        viewModel.setJobSites(list)
    }

    /**
     * If the sheet view is not found, nothing happens and the sheet keeps its default state.
     */
    private fun expandSheet(di: DialogInterface) {
        (di as BottomSheetDialog).findViewById<FrameLayout>(MaterialIds.bottomSheet)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).let { behavior ->
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    companion object {
        /**
         * Stores args under the same key the args property reads back. EvteVanBottomSheetArgs is
         * Serializable so it can go into the Bundle.
         */
        fun newInstance(args: EvteVanBottomSheetArgs): EvteVanBottomSheet {
            return EvteVanBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("SHIFTS_FILTER_BOTTOM_SHEET_ARGS", args)
                }
            }
        }
    }

}
