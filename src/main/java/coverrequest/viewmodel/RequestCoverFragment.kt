/*
 * A full-screen bottom sheet where the user picks members to cover their shift and then submits a
 * cover request. On view creation it asks the view model to load the request named by the
 * serialized arguments, then collects the view model's state while started and redraws the
 * loading, empty, summary and member-list views for each state. Member taps go to the view model,
 * whose members list feeds both the adapter and the submit button's enabled state. Submitting
 * opens a child confirmation sheet whose reason callback calls submitRequest, and a Completed
 * state notifies the parent fragment and dismisses.
 */
package coverrequest.viewmodel

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import app.cover.Member
import app.cover.MyShift
import app.cover.RequestCoverViewEntity
import app.extensions.setVisibleWhen
import app.res.ResourceIds2
import app.res.ResourceIdsSecondary
import app.ui.binding.ShiftRequestBinding
import utils.KeyboardUtils
import tech.branozo.atto.ui.coverrequest.presentation.requestcover.confirmation.RequestCoverConfirmationBottomSheetFragment
import dagger.android.support.AndroidSupportInjection
import memberlist.CoverMemberAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tech.branozo.atto.ui.traderequest.presentation.requesttrade.view.MyShiftRequestTradeView
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implementing the confirmation listener is what lets onReasonSubmitted receive the note typed in
 * the confirmation sheet.
 */
class RequestCoverFragment : BottomSheetDialogFragment(), RequestCoverConfirmationBottomSheetFragment.RequestCoverConfirmationBottomSheetListener {

    private var binding: ShiftRequestBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears binding.
     */
    private val requireBinding get() = binding!!
    private var listener: RequestCoverFragmentListener? = null
    /**
     * Resolved on first use in onViewCreated, so arguments must already hold the serialized args,
     * as newInstance sets them.
     */
    private val args: RequestCoverFragmentArgs by lazy { readArgs() }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * The factory is injected in onAttach, which runs before this lazy delegate is first read in
     * onViewCreated.
     */
    private val viewModel: CoverRequestViewModel by viewModels { viewModelFactory }

    override fun getTheme(): Int = ResourceIdsSecondary.FullScreenModalBottomSheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val sheetDialog = dialog as BottomSheetDialog

        // Waits for the show event because the sheet's container view is only found once the
        // dialog is shown, then forces it fully expanded.
        sheetDialog.setOnShowListener {
            applySheetExpanded(it)
        }

        return sheetDialog
    }

    private fun applySheetExpanded(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        // If the container view is not found, the sheet keeps its default state.
        val sheet = bottomSheetDialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return

        val behavior = BottomSheetBehavior.from(sheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAttach(context: Context) {
        // Injection has to happen here so viewModelFactory is set before viewModel is first
        // accessed.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The cast throws if there is no parent fragment or if it does not implement
        // RequestCoverFragmentListener.
        listener = parentFragment as RequestCoverFragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ShiftRequestBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadItem(args.requestId)
        // Starts with the loading indicator hidden and content shown until the first Loading state
        // arrives.
        setLoading(false)
        bindStrings()
        // The adapter must exist before observing, since the Loaded and MembersChanged branches
        // cast list.adapter to CoverMemberAdapter.
        setupList()
        observeViewState()
        bindClickListeners()
    }

    /**
     * Uses the same requestId that was loaded, together with the note entered in the confirmation
     * sheet.
     */
    override fun onReasonSubmitted(note: String) {
        viewModel.submitRequest(args.requestId, note)
    }

    private fun observeViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return to STARTED, so the
            // current state is drawn again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        ViewState.Idle -> {
                            updateSubmitButton()
                        }
                        is ViewState.Loading -> {
                            updateSubmitButton()
                            setLoading(true)
                            bindEmptyState(false)
                        }
                        is ViewState.Loaded -> {
                            // Must run before setLoading(false), which reads emptyView.isVisible
                            // to decide whether the list shows. For example, zero members makes
                            // emptyView visible, so the list stays hidden.
                            bindEmptyState(state.entity.availableCovers.members.isEmpty())
                            setLoading(false)
                            bindCoverSummary(state.entity)
                            showMyShiftTrade(state.entity.myShift)
                            // The adapter is given viewModel.members instead of the raw entity
                            // list, so later toggles and the submit button read the same list.
                            viewModel.setMembers(state.entity.availableCovers.members.toMutableList())
                            (requireBinding.list.adapter as CoverMemberAdapter).setMembers(viewModel.members)
                            updateSubmitButton()
                        }
                        is ViewState.MembersChanged -> {
                            // Unlike Loaded, this redraws only the list and button and leaves the
                            // summary and empty view unchanged.
                            setLoading(false)
                            (requireBinding.list.adapter as CoverMemberAdapter).setMembers(viewModel.members)
                            updateSubmitButton()
                        }
                        is ViewState.Empty -> {
                            setLoading(false)
                            bindEmptyState(true)
                        }
                        is ViewState.Error -> {
                            // Errors are drawn exactly like Empty, showing the empty view with no
                            // separate error text.
                            setLoading(false)
                            bindEmptyState(true)
                        }
                        is ViewState.Completed -> {
                            setLoading(false)
                            // The parent is told before dismiss, while listener is still set.
                            listener?.onCoverRequestCompleted()
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun onSubmitClicked(view: View) {
        // The button is already disabled with no selection, and this check also keeps the
        // confirmation sheet from opening with nothing selected.
        val selectedMembers = viewModel.members.filter { it.isSelected }
        if (selectedMembers.isNotEmpty()) {
            showConfirmationSheet()
        }
    }

    /**
     * Returning false leaves touches on the empty view unconsumed.
     */
    private fun onEmptyTouch(view: View, event: MotionEvent): Boolean {
        return false
    }

    private fun bindStrings() = with(requireBinding) {
        toolbarTitle.text = LocalizedLabels.translateId(ResourceIds2.toolbarTitle)
        timeText.text = LocalizedLabels.translateId(ResourceIds2.timeLabel)
        dateText.text = LocalizedLabels.translateId(ResourceIds2.dateLabel)
        actionButton.text = LocalizedLabels.translateId(ResourceIds2.actionButtonLabel)
    }

    private fun setupList() = with(requireBinding) {
        list.adapter = CoverMemberAdapter(viewModel.members) {
            onMemberSelected(it)
        }
    }

    private fun onMemberSelected(member: Member) {
        viewModel.toggleMember(member)
    }

    private fun bindClickListeners() = with(requireBinding) {
        actionButton.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    private fun updateSubmitButton() = with(requireBinding) {
        // Enabled only when at least one member is selected.
        actionButton.isEnabled = viewModel.members.any { it.isSelected }
    }

    private fun bindCoverSummary(summary: RequestCoverViewEntity) = with(requireBinding) {
        myShiftTitle.text = summary.myShift.header
        availableToCoverListTitle.text = summary.availableCovers.header
    }

    private fun showMyShiftTrade(myShift: MyShift) = with(requireBinding) {
        val data = with(myShift.shift) {
            MyShiftRequestTradeView.ShiftData(
                date = "${date.day} ${date.month}",
                times = title,
                details = name,
                note = description,
            )
        }
        myShiftRequestCoverView.bind(data)
    }

    private fun bindEmptyState(hasMessage: Boolean) = with(requireBinding) {
        emptyView.setVisibleWhen { hasMessage }
        emojiTextView.setVisibleWhen { hasMessage }
        availableToCoverListTitle.setVisibleWhen { !hasMessage }

        // With a message the divider gets a 66 dp top margin, otherwise 10 dp, converted to pixels
        // for this context.
        val bottomMargin = KeyboardUtils.dpToPx(if (hasMessage) 66f else 10f, requireContext())

        // The params are assigned back so the new margin is applied to the view.
        divider.layoutParams = (divider.layoutParams as ViewGroup.MarginLayoutParams)
            .apply { this.topMargin = bottomMargin }

        emptyView.setOnTouchListener { view, event ->
            onEmptyTouch(view, event)
        }
    }

    private fun setLoading(loading: Boolean) = with(requireBinding) {
        shiftSummary.requestCoverLoadingView.setVisibleWhen { loading }
        toolbarTitle.setVisibleWhen { !loading }
        myShiftTitle.setVisibleWhen { !loading }
        myShiftRequestCoverView.setVisibleWhen { !loading }
        // The list and its title show only when not loading and the empty view is hidden. That is
        // why empty state is bound before this runs.
        availableToCoverListTitle.setVisibleWhen { !loading && !emptyView.isVisible }
        list.setVisibleWhen { !loading && !emptyView.isVisible }
        bottomView.setVisibleWhen { !loading }
        divider.setVisibleWhen { !loading }
    }

    private fun showConfirmationSheet() {
        // Shown in childFragmentManager under a fixed tag, making this fragment its parent.
        RequestCoverConfirmationBottomSheetFragment.create()
            .show(
                childFragmentManager,
                "RequestCoverConfirmationBottomSheetFragment"
            )
    }

    private fun readArgs(): RequestCoverFragmentArgs {
        // If arguments or the key are missing, the cast of null to a non-null type throws.
        return arguments
            ?.getSerializable("RequestCoverFragmentArgs") as RequestCoverFragmentArgs
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on requireBinding throws, and Completed can no longer reach the parent.
        binding = null
        listener = null
    }

    interface RequestCoverFragmentListener {

        /**
         * Called once the view model reports Completed, just before this sheet dismisses.
         */
        fun onCoverRequestCompleted()
    }

    companion object {

        fun newInstance(
            args: RequestCoverFragmentArgs,
        ): RequestCoverFragment {
            return RequestCoverFragment().apply {
                // Stores args under the same key readArgs looks up, so the system can restore them
                // when it recreates the fragment.
                arguments = Bundle().apply {
                    putSerializable("RequestCoverFragmentArgs", args)
                }
            }
        }
    }
}
