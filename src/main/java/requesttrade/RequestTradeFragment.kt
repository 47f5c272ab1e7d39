/*
 * Shows a full-screen bottom sheet where a member picks shifts to offer in trade for her own
 * shift. It loads the trade details for the shiftId argument when the view is created and renders
 * the view model's uiState; row taps go to the view model, which publishes the new list back. Send
 * opens a confirmation sheet whose note comes back through onNoteSubmitted. After submission the
 * parent fragment is told and the sheet closes.
 */
package requesttrade

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen
import app.res.ResourceIdsSecondary
import app.ui.binding.CheckableItemBinding
import app.ui.binding.ShiftRequestBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.R
import tech.branozo.atto.ui.traderequest.presentation.requesttrade.confirmation.RequestTradeConfirmationBottomSheetFragment
import tech.branozo.atto.ui.traderequest.presentation.requesttrade.view.MyShiftRequestTradeView
import trademodel.Shift
import trademodel.TradeDetails

/** A member's trade form of her shift (the cover form's layout): her shift, the shifts she may take for it, then a note and send. */
class RequestTradeFragment : BottomSheetDialogFragment(), RequestTradeConfirmationBottomSheetFragment.RequestTradeConfirmationBottomSheetListener {

    /**
     * Set in onCreateView and cleared in onDestroy; requireBinding throws if used outside that
     * span.
     */
    private var binding: ShiftRequestBinding? = null
    private val requireBinding get() = binding!!
    private var listener: RequestTradeFragmentListener? = null
    /**
     * Read on each use; it throws unless the fragment was made through newInstance or was
     * otherwise given a shift_id argument.
     */
    private val shiftId: String get() = requireArguments().getString(SHIFT_ID)!!

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: TradeRequestViewModel by viewModels { viewModelFactory }

    override fun getTheme(): Int = ResourceIdsSecondary.FullScreenModalBottomSheet

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so viewModelFactory is set before anything can read
        // viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The parent fragment must implement the listener; otherwise, or with no parent, this cast
        // throws on attach.
        listener = parentFragment as RequestTradeFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ShiftRequestBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the details are requested again each time the view is
        // rebuilt.
        viewModel.loadUserTimeOffRequestsTradeDetails(shiftId)
        // Shows the content views at once; the first Loading state then switches to the loading
        // view.
        setLoading(false)
        requireBinding.toolbarTitle.text = LocalizedLabels.translateId(R.string.request_trade)
        requireBinding.actionButton.text = LocalizedLabels.translateId(R.string.request_trade)
        requireBinding.list.adapter = ShiftAdapter()
        requireBinding.actionButton.setOnClickListener {
            // Sending needs at least one picked shift; with none the tap does nothing.
            if (viewModel.tradableShiftsList.any { it.selected }) {
                RequestTradeConfirmationBottomSheetFragment().show(childFragmentManager, "RequestTradeConfirmationBottomSheetFragment")
            }
        }
        observeViewState()
    }

    /**
     * Called by the confirmation sheet with the note; the submission reuses the same shift id.
     */
    override fun onNoteSubmitted(note: String) {
        viewModel.submitTradeRequest(shiftId, note)
    }

    private fun observeViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is started and restarts collection on each return, so
            // no UI work happens on a stopped view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    when (state) {
                        TradeUiState.Idle -> updateSubmitButton()
                        TradeUiState.Loading -> {
                            updateSubmitButton()
                            setLoading(true)
                            // Hides the empty message so that the next setLoading(false), which
                            // reads emptyView's visibility, shows the list again.
                            bindEmptyState(false)
                        }
                        is TradeUiState.Success -> {
                            setLoading(false)
                            bindDetails(state.data)
                            // The list the view model toggles and sends from is the one loaded.
                            viewModel.tradableShiftsList = state.data.request.tradeablesShifts
                            showShifts(viewModel.tradableShiftsList)
                        }
                        is TradeUiState.ShiftsUpdated -> showShifts(state.shifts)
                        // setLoading runs before bindEmptyState, so it still sees the empty view
                        // as it was before this state.
                        TradeUiState.NoShifts, is TradeUiState.Error -> {
                            setLoading(false)
                            bindEmptyState(true)
                        }
                        TradeUiState.Submitted -> {
                            setLoading(false)
                            // The parent is told before dismiss, while the listener is still set.
                            listener?.onTradeRequestCompleted()
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun showShifts(shifts: List<Shift>) {
        (requireBinding.list.adapter as ShiftAdapter).shifts = shifts
        // Redraws every row, because the whole list is replaced.
        requireBinding.list.adapter!!.notifyDataSetChanged()
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        // The enabled state follows the view model's list: any selected shift enables sending, and
        // none disables it.
        requireBinding.actionButton.isEnabled = viewModel.tradableShiftsList.any { it.selected }
    }

    private fun bindDetails(details: TradeDetails) = with(requireBinding) {
        myShiftTitle.text = details.request.myShiftHeader
        availableToCoverListTitle.text = details.request.tradeablesHeader
        with(details.request.myShift) {
            myShiftRequestCoverView.bind(MyShiftRequestTradeView.ShiftData(date, title, name, description))
        }
    }

    private fun bindEmptyState(hasMessage: Boolean) = with(requireBinding) {
        emptyView.setVisibleWhen { hasMessage }
        emojiTextView.setVisibleWhen { hasMessage }
        availableToCoverListTitle.setVisibleWhen { !hasMessage }
    }

    private fun setLoading(loading: Boolean) = with(requireBinding) {
        shiftSummary.requestCoverLoadingView.setVisibleWhen { loading }
        toolbarTitle.setVisibleWhen { !loading }
        myShiftTitle.setVisibleWhen { !loading }
        myShiftRequestCoverView.setVisibleWhen { !loading }
        // The list and its title show only when nothing is loading and no empty message is up, so
        // their visibility depends on bindEmptyState having run first.
        availableToCoverListTitle.setVisibleWhen { !loading && !emptyView.isVisible }
        list.setVisibleWhen { !loading && !emptyView.isVisible }
        bottomView.setVisibleWhen { !loading }
        divider.setVisibleWhen { !loading }
    }

    /** The shifts offered for the member's one, each a checkable row; a tap toggles it in the view model. */
    private inner class ShiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var shifts: List<Shift> = emptyList()

        override fun getItemCount() = shifts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val shift = shifts[position]
            val row = CheckableItemBinding.bind(holder.itemView)
            // The label joins the name, date and title with two spaces, e.g. A, B and C give A  B
            // C.
            row.titleText.text = listOf(shift.name, shift.date, shift.title).joinToString("  ")
            row.checkBox.isChecked = shift.selected
            // The row does not set the checkbox itself; the checkbox changes only when a new list
            // reaches showShifts and the row is rebound.
            row.root.setOnClickListener { viewModel.toggleShiftSelection(shift) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the fragment no longer holds the old view or the parent.
        binding = null
        listener = null
    }

    interface RequestTradeFragmentListener {
        fun onTradeRequestCompleted()
    }

    companion object {
        private const val SHIFT_ID = "shift_id"

        /**
         * Stores the shift id under shift_id so that shiftId can read it back.
         */
        fun newInstance(shiftId: String) = RequestTradeFragment().apply { arguments = bundleOf(SHIFT_ID to shiftId) }
    }
}
