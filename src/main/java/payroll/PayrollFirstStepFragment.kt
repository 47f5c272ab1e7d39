/*
 * Collects a yes/no answer and a date in a bottom sheet and submits them through PayrollViewModel.
 * Option taps and the calendar dialog feed updateState, while two coroutines started in
 * onViewCreated collect dateState and loadingState whenever the fragment is at least STARTED. Each
 * dateState emission rewrites the date label and rechecks whether submit is allowed, and a Success
 * loading state opens PayrollCompleteFragment and dismisses this sheet. Injection happens in
 * onAttach, before the lazy view model first needs its factory.
 */
package payroll

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.CalendarDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.timessquare.CalendarPickerView
import app.config.GridSpacingDecoration
import app.config.LocalizedLabels
import app.ui.binding.ListFragmentBinding
import app.resources.MaterialIds
import app.extensions.format
import app.extensions.setVisibleWhen
import app.common.resource.AppViewModelFactory
import dagger.android.support.AndroidSupportInjection
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.selection.SelectableOptionAdapter
import app.res.ResourceIds2
import app.res.ResourceIdsSecondary
import signup.SignUpSelectableOptions

class PayrollFirstStepFragment : BottomSheetDialogFragment() {

    //region Companion

    companion object {
        fun create() = PayrollFirstStepFragment()
    }

    //endregion

    //region Properties

    private lateinit var _binding: ListFragmentBinding
    private val mBinding get() = _binding

    /**
     * Must be injected before viewModel is first read, because the viewModels delegate calls this
     * factory on first access.
     */
    @Inject lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: PayrollViewModel by viewModels { viewModelFactory }

    //endregion

    //region Private

    private fun showCompleteSheet() {
        // Uses parentFragmentManager rather than childFragmentManager, so the new sheet is not
        // tied to this one, which is dismissed right after.
        PayrollCompleteFragment.create().show(parentFragmentManager, "PayrollFirstStepCompleteBottomSheetFragment")
    }

    private fun showCompleteSheetAndDismiss() {
        // Shows first, then dismisses; parentFragmentManager throws IllegalStateException once
        // this fragment is no longer attached.
        showCompleteSheet()
        dismiss()
    }

    // Submitting needs both an answer and a date.
    private fun isSubmitEnabled(): Boolean {
        // Reads the current dateState value directly; both fields must be non-null, so a picked
        // date with no answer leaves submit disabled.
        return viewModel.dateState.value?.runThisCalendarYear != null &&
            viewModel.dateState.value?.date != null
    }

    private fun setUpViews() = with(mBinding) {
        // Two columns, matching the span count of 2 given to the spacing decoration below.
        recyclerView.layoutManager = GridLayoutManager(context, 2)

        counterText.setOnClickListener { showDatePicker(it) }

        val inItemSpacing: Int = 23
        recyclerView.addItemDecoration(GridSpacingDecoration(2, inItemSpacing, false))

        val adapter = SelectableOptionAdapter(requireContext())
        recyclerView.adapter = adapter

        // The ids "yes" and "no" are what onOptionSelected passes to the view model; both options
        // start unselected.
        val choices: MutableList<SignUpSelectableOptions>  = mutableListOf(
            SignUpSelectableOptions(
                "yes",
                LocalizedLabels.instance.translateId(ResourceIds2.optionYes),
                false,
            ),
            SignUpSelectableOptions(
                "no",
                LocalizedLabels.instance.translateId(ResourceIds2.optionNo),
                false,
            ),
        )

        adapter.submitList(choices)
        adapter.setOnItemClick { onOptionSelected(it) }

        secondaryButton.setOnClickListener { onCancelClick(it) }
        primaryButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun showDatePicker(view: View) {
        // Single-date selection; the callback receives the chosen dates as a list.
        CalendarDialog(
            requireContext(),
            listOf(),
            CalendarPickerView.SelectionMode.SINGLE,
            true,
            true,
            LocalizedLabels.instance.translateId(ResourceIds2.calendarLabel),
            false,
        ) {
            onDateSelected(it)
        }.show()
    }

    private fun onDateSelected(selectedDates: List<Date>) {
        // Takes the first entry; an empty list would throw IndexOutOfBoundsException.
        val date = selectedDates[0]
        viewModel.updateState(date = date)
    }

    private fun onOptionSelected(option: SignUpSelectableOptions) {
        viewModel.updateState(option = option.id)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        // No result is returned here; the outcome arrives through loadingState, where Success
        // closes this sheet.
        viewModel.submit()
    }

    //endregion

    //region Observe

    private fun observeState() {
        // Separate launches are needed because collect suspends until the flow ends, so a second
        // collect in the same block would never start; repeatOnLifecycle cancels collection on
        // stop and restarts it on each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect {
                    updateLoading(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dateState.collect {
                    updateDate(it)
                }
            }
        }
    }

    private fun updateLoading(state: LoadingState) = with(mBinding) {
        when (state) {
            is LoadingState.Error -> loadingIndicator.setVisibleWhen { false }
            LoadingState.Loading -> loadingIndicator.setVisibleWhen { true }
            LoadingState.Empty -> loadingIndicator.setVisibleWhen { false }
            LoadingState.Success -> {
                loadingIndicator.setVisibleWhen { false }
                // Success both hides the indicator and swaps this sheet for the completion sheet.
                showCompleteSheetAndDismiss()
            }
        }
    }

    private fun updateDate(entity: PayrollViewEntity?) = with(mBinding) {
        // A null entity or date clears the label; otherwise it shows an abbreviated month,
        // two-digit day and four-digit year.
        counterText.text = entity?.date?.format(
            pattern = "MMM dd, yyyy",
        )

        // Enablement is recomputed only when dateState emits.
        primaryButton.isEnabled = isSubmitEnabled()
    }

    //endregion

    //region Overrides

    // Opens the sheet fully expanded once it is shown.
    private fun expandSheet(di: DialogInterface) {
        // If the container view is not found, the sheet keeps its default state.
        val view = (di as BottomSheetDialog).findViewById<FrameLayout>(
            MaterialIds.bottomSheetContainer,
        ) ?: return

        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getTheme(): Int {
        return ResourceIdsSecondary.bottomSheetTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { expandSheet(it) }
        return dialog
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before any later
        // lifecycle step reads viewModel.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The only assignment of the lateinit binding that every other view access depends on.
        _binding = ListFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
        // Runs after setUpViews, so the first emissions find the adapter and listeners already in
        // place.
        observeState()
    }

    //endregion
}
