/*
 * A bottom-sheet dialog where the user picks time-off filters on tabbed pages for members, status
 * and dates, reporting the outcome to a listener. newInstance stores FilterArgs in the arguments
 * Bundle. onViewCreated seeds the view model from those args, then builds the pager from the view
 * model's values. Each page's callback writes its edits back into the view model. Apply hands
 * those values to the listener, Clear hands empty lists and null dates, and Cancel reports
 * nothing; the caller must call setListener, and onDestroy clears it.
 */
package timeoff.filter2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.reports.ui.FilterPagerAdapter
import app.res.ResourceIds2
import app.res.ResourceIdsSecondary
import app.config.LocalizedLabels
import app.timeoff.filter.TimeOffFilterMemberItem
import app.timeoff.filter.TimeOffStatusViewEntity
import app.ui.binding.TabbedPagerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.android.support.AndroidSupportInjection
import java.time.LocalDate
import timeoff.filter.TimeOffDateFilterFragmentArgs
import timeoff.filter.TimeOffMemberFilterFragmentArgs
import timeoff.filter.TimeOffStatusFilterFragmentArgs

class FilterBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: TabbedPagerBinding
    private val binding get() = _binding
    /**
     * Every report uses a safe call, so with no listener set, Apply and Clear only dismiss the
     * sheet.
     */
    private var listener: FilterResultListener? = null
    /**
     * Lazy, so the Bundle is read on first use in onViewCreated rather than at construction, when
     * no arguments are attached yet.
     */
    private val args by lazy { readArgs() }
    private val viewModel: TimeOffFilterViewModel by viewModels()

    private fun readArgs(): FilterArgs {
        // Throws if the fragment was not built through newInstance, because requireArguments fails
        // without arguments and the cast fails when the key is missing.
        return requireArguments().getSerializable(TIME_OFF_FILTER_BOTTOM_SHEET_ARGS) as FilterArgs
    }

    private fun setupPager() {
        with(viewModel) {
            // Each page gets its starting value from the view model once, at construction;
            // afterwards the pages change state only through the lambdas passed here.
            val adapter = FilterPagerAdapter(
                fragment = this@FilterBottomSheetFragment,
                selectedMembers = TimeOffMemberFilterFragmentArgs(
                    members = members.value,
                ) { members ->
                    updateMemberTab(members)
                },
                selectedStatus = TimeOffStatusFilterFragmentArgs(
                    status = statuses.value,
                ) { status -> applyStatuses(status) },
                selectedDates = TimeOffDateFilterFragmentArgs(dates.value?.let { it.first.toString() to it.second.toString() }) { dates ->
                    applySelectedDates(dates.first?.let { first -> dates.second?.let { LocalDate.parse(first) to LocalDate.parse(it) } })
                },
                showFourTabs = args.shouldShowMembers,
            )
            binding.viewPager.adapter = adapter
            // attach() creates one tab per adapter page and calls configureTab to title each one
            // by position.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                configureTab(tab, position)
            }.attach()
        }
    }

    /**
     * A null range is ignored rather than stored, so an incomplete selection never erases a range
     * already held in the view model.
     */
    private fun applySelectedDates(dates: Pair<LocalDate, LocalDate>?) {
        if (dates != null)
            viewModel.setDates(dates)
    }

    /**
     * With shouldShowMembers, positions 0, 1 and 2 are titled members, status and dates. Without
     * it, 0 is status and 1 is dates, and position 2 or higher gets a null title.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> {
                with(viewModel) {
                    if (args.shouldShowMembers)
                        LocalizedLabels.translateId(ResourceIds2.members)
                    else
                        LocalizedLabels.translateId(ResourceIds2.status)
                }
            }

            1 -> {
                if (args.shouldShowMembers)
                    LocalizedLabels.translateId(ResourceIds2.status)
                else
                    LocalizedLabels.translateId(ResourceIds2.dates)
            }

            2 -> {
                if (args.shouldShowMembers) LocalizedLabels.translateId(ResourceIds2.dates) else null
            }

            else -> null
        }
    }

    /**
     * The full list, selected and unselected items alike, goes to the view model; only the tab
     * title counts selected items, so three selected items give the members label followed by
     * "(3)".
     */
    private fun updateMemberTab(members: List<TimeOffFilterMemberItem>) {
        viewModel.setMembers(members)
        val counterTitle = members.filter { it.selected }
        binding.tabLayout.getTabAt(0)?.let {
            it.text = if (counterTitle.isEmpty()) {
                LocalizedLabels.translateId(ResourceIds2.members)
            } else {
                "${LocalizedLabels.translateId(ResourceIds2.members)} (${counterTitle.size})"
            }
        }
    }

    private fun applyStatuses(statuses: List<TimeOffStatusViewEntity>) {
        viewModel.setStatuses(statuses)
    }

    /**
     * Overwrites the view model's values with the args each time the view is created, so the sheet
     * opens on the selections the caller passed in.
     */
    private fun restoreState() {
        with(args) {
            viewModel.restore(
                selectedMemberFromArgs = selectedMembers,
                selectedDates = selectedDates,
                selectedStatusFromArgs = selectedStatus,
                allMembers = allMembers,
                allStatus = allStatus,
            )
        }
    }

    override fun onAttach(context: Context) {
        // Dependencies are injected before super.onAttach, as AndroidSupportInjection requires.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = TabbedPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupViews() {
        binding.closeButton.setOnClickListener { onCancelClicked(it) }
        // The title view acts as the clear control.
        binding.titleView.setOnClickListener { onClearClicked(it) }
        binding.actionButton.setOnClickListener { onApplyClicked(it) }
        binding.counterView.text = LocalizedLabels.translateId(ResourceIds2.filters)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onClearClicked(view: View) {
        // Clear reports empty member and status lists and null dates, but does not reset the view
        // model.
        listener?.onFilterApplied(ArrayList(), null, ArrayList())
        dismiss()
    }

    private fun onApplyClicked(view: View) {
        with(viewModel) {
            // The lists are copied with toMutableList before being passed on, while the date pair
            // is passed as it is.
            listener?.onFilterApplied(members.value.toMutableList(), dates.value, statuses.value.toMutableList())
        }
        dismiss()
    }

    override fun getTheme(): Int {
        return ResourceIdsSecondary.bottomSheetTheme
    }

    /**
     * So that our bottom sheet is expanded at startup.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container can only be found once the dialog is shown, so the lookup runs in
        // the show listener; if the container is not found, the sheet keeps its default state.
        dialogView.setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // restoreState must run before setupPager, because the adapter reads the view model's
        // values when it is built and would otherwise start from empty lists and null dates.
        restoreState()
        setupPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener here keeps the destroyed fragment from holding a reference to the
        // caller.
        setListener(null)
    }

    fun setListener(listener: FilterResultListener?) {
        this.listener = listener
    }

    companion object {
        private const val TIME_OFF_FILTER_BOTTOM_SHEET_ARGS = "TIME_OFF_FILTER_BOTTOM_SHEET_ARGS"

        /**
         * Only the args are stored in the Bundle; the listener is not, so the caller sets it
         * separately with setListener.
         */
        fun newInstance(args: FilterArgs): FilterBottomSheetFragment {
            return FilterBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TIME_OFF_FILTER_BOTTOM_SHEET_ARGS, args)
                }
            }
        }
    }
}
