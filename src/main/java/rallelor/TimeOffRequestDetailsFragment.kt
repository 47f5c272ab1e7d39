/*
 * Shows one time-off request in a bottom sheet and lets the user act on it by status: approve or
 * reject, cancel, edit, or just close. The fragment reads its request id from the arguments bundle
 * and asks the view model to load details. It collects the view model's state flow and redraws the
 * header, the detail lines and the action buttons from it. Buttons open child review or cancel
 * sheets, whose listener callbacks send the chosen action and note back to the view model. Editing
 * and publish conflicts replace the parent's container fragment, ask the parent to reopen these
 * details, and close the sheet.
 */
package rallelor

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import app.extensions.DateUtils
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import app.models.MemberViewEntity
import app.res.ResourceIds
import tech.branozo.atto.R.string as ResourceStrings
import tech.branozo.atto.R.style as ResourceStyles
import app.shift.MessageWithConflicts
import app.shift.PublishShiftError
import app.shift.ShiftConflicts
import app.timecard.welvador.NewRequestViewEntity
import welvador.WelvaDorFragmentArgs
import app.timecard.welvador.WelvaDorFragment
import app.ui.binding.TimeOffRequestDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsApprovedButtonsView
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsEditButtonsView
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsHeaderView
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsLineView
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsNoteLineView
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsProfileLineView
import timeoff.cancel.CancelMineTimeOffRequestBottomSheetFragment
import timeoff.conflicts.WelvaDorConflictsFragment
import timeoff.conflicts.WelvaDorConflictsFragmentArgs
import timeoff.model.TimeOffRequestDetailsViewEntity
import rallelor.TimeOffRequestArgs
import timeoff.model.TimeOffStatus
import timeoff.review.ReviewTimeOffRequestArgs
import timeoff.review.ReviewTimeOffRequestBottomSheetFragment

class TimeOffRequestDetailsFragment : BottomSheetDialogFragment(),
    ReviewTimeOffRequestBottomSheetFragment.Listener,
    CancelMineTimeOffRequestBottomSheetFragment.Listener {

    /**
     * Set by a parent fragment that wants to hear when a request was approved, rejected or
     * cancelled; it is called on the Success state.
     */
    interface TimeOffRequestDetailsListener {
        fun onTimeOffChanged()
    }

    private var _binding: TimeOffRequestDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because the backing field is null there.
     */
    private val binding get() = _binding!!
    private var listener: TimeOffRequestDetailsListener? = null
    private var reopenListener: DetailsReopenListener? = null
    /**
     * Built on first use, so viewModelFactory must already be injected by onAttach; it is scoped
     * to this fragment, so child sheets' callbacks reach the same instance.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Read lazily from the arguments that newInstance stored, so the id stays the same for the
     * fragment's lifetime.
     */
    private val args by lazy { createArgs() }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    override fun getTheme(): Int {
        return ResourceStyles.TwBottomSheetDialogThemeRounded
    }

    override fun onNoteUpdated(note: String) {
        // Sends a reject for this request with the note typed in the review sheet.
        viewModel.reject(args.id, note)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view only exists once the dialog is shown, so expansion waits for the show
        // event.
        dialog.setOnShowListener { di -> expandBottomSheet(di) }
        return dialog
    }

    override fun onCancelConfirmed() {
        // Cancels with an empty note and the extra true flag, unlike onNoteConfirmed, which passes
        // the user's note.
        viewModel.cancel(args.id, "", true)
    }

    override fun onNoteConfirmed(note: String) {
        viewModel.cancel(args.id, note)
    }

    override fun onNoteAdded(note: String) {
        viewModel.approve(args.id, note)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        // Both listeners come from the same parent; if it implements TimeOffRequestDetailsListener
        // but not DetailsReopenListener, the second cast throws and is only logged, leaving
        // listener set and reopenListener null.
        try {
            if (parentFragment is TimeOffRequestDetailsListener) {
                listener = parentFragment as TimeOffRequestDetailsListener
                reopenListener = parentFragment as DetailsReopenListener
            }
        } catch (exception: ClassCastException) {
            Logger.d(exception)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TimeOffRequestDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view tree is not held after the view is destroyed; the fragment
        // itself may live on.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
        this.reopenListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is started before the load request, so the Loading and Loaded states it
        // triggers find a collector in place.
        observeState()
        viewModel.loadDetails(args.id)
    }

    private fun onSubmitResult(result: MessageWithConflicts) {
        // Only a result carrying publish-shift errors leads anywhere; a null error list leaves the
        // sheet as it is.
        result.publishShiftErrors?.let { error ->
            showWelvaDorResult(error)
        }
    }

    private fun bindDetails(details: TimeOffRequestDetailsViewEntity) {
        val translate = LocalizedLabels.instance
        val requestedBy = TimeOffRequestDetailsProfileLineView.ViewEntity(
            translate.translateId(ResourceStrings.requestedByLabel),
            details.avatar,
            details.requester
        )
        binding.profileLine.bind(requestedBy)
        val dates = TimeOffRequestDetailsLineView.ViewEntity(
            translate.translateId(ResourceStrings.datesLabel),
            details.datesLabel
        )
        binding.lineOne.bind(dates)
        val hoursPay = TimeOffRequestDetailsLineView.ViewEntity(
            translate.translateId(ResourceStrings.hoursPayLabel),
            details.hoursPay
        )
        binding.lineTwo.bind(hoursPay)
        val code = TimeOffRequestDetailsLineView.ViewEntity(
            translate.translateId(ResourceStrings.timeOffCodeLabel),
            "${details.timeOffCode} (${details.timeOffCodeType})"
        )
        binding.lineThree.bind(code)
        // Only decided requests show who acted and when; pending and other states hide that line
        // and its divider.
        when (details.status) {
            TimeOffStatus.APPROVED, TimeOffStatus.REJECTED -> {
                binding.lineFour.visibility = View.VISIBLE
                binding.footerDivider.visibility = View.VISIBLE
                val statusByEntity = TimeOffRequestDetailsLineView.ViewEntity(
                    details.statusByLabel,
                    "${details.statusBy} \non ${details.statusDateLabel}"
                )
                binding.lineFour.bind(statusByEntity)
            }
            else -> {
                binding.lineFour.visibility = View.GONE
                binding.footerDivider.visibility = View.GONE
            }
        }
        // The profile divider ends up visible only when both notes exist: a missing member note
        // hides it here, and a missing admin note hides it below.
        if (details.memberNote.isNotEmpty()) {
            val noteEntity = TimeOffRequestDetailsNoteLineView.ViewEntity(
                translate.translateId(ResourceStrings.memberNoteLabel),
                details.memberNote
            )
            binding.noteLineTwo.bind(noteEntity)
        } else {
            binding.noteLineTwo.visibility = View.GONE
            binding.profileDivider.visibility = View.GONE
        }
        if (details.adminNote.isNotEmpty()) {
            binding.noteLine.visibility = View.VISIBLE
            // Restores the divider hidden by an earlier pass only when there is a member note for
            // it to separate.
            if (details.memberNote.isNotEmpty()) {
                binding.profileDivider.visibility = View.VISIBLE
            }
            val adminNote = TimeOffRequestDetailsNoteLineView.ViewEntity(
                translate.translateId(ResourceStrings.adminNoteLabel),
                details.adminNote
            )
            binding.noteLine.bind(adminNote)
        } else {
            binding.noteLine.visibility = View.GONE
            binding.profileDivider.visibility = View.GONE
        }
    }

    private fun bindStatusHeader(status: String) {
        val header = TimeOffRequestDetailsHeaderView.ViewEntity(
            TimeOffStatus.fromString(status),
            ""
        )
        binding.headerView.bind(header)
    }

    private fun bindHeader(details: TimeOffRequestDetailsViewEntity) {
        val requestedOn = details.requestOnLabel
        val headerEntity = TimeOffRequestDetailsHeaderView.ViewEntity(
            details.status,
            requestedOn
        )
        binding.headerView.bind(headerEntity)
    }

    /**
     * Header, lines and buttons are all redrawn from the same details object on each Loaded state.
     */
    private fun renderDetails(details: TimeOffRequestDetailsViewEntity) {
        bindHeader(details)
        bindDetails(details)
        bindActions(details)
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on return, so
            // state is never applied to a stopped view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    handleState(state)
                }
            }
        }
    }

    private fun handleState(state: ReviewRequestState) {
        when (state) {
            is ReviewRequestState.Loading -> setLoading(true)
            is ReviewRequestState.StatusChanged -> bindStatusHeader(state.status)
            is ReviewRequestState.Loaded -> {
                setLoading(false)
                renderDetails(state.details)
                // Keeps the loaded details in the view model. showWelvaDorResult needs them
                // later and does nothing while they are null.
                viewModel.updateViewEntity(state.details)
            }
            is ReviewRequestState.Error -> setLoading(false)
            is ReviewRequestState.Conflict -> {
                setLoading(false)
                onSubmitResult(state.conflicts)
            }
            is ReviewRequestState.Success -> listener?.onTimeOffChanged()
            is ReviewRequestState.Cancelled -> {
                setLoading(false)
                dismiss()
            }
            ReviewRequestState.Initial -> setLoading(false)
        }
    }

    private fun createViewModel(): ReviewRequestViewModel {
        return ViewModelProvider(this, viewModelFactory)[ReviewRequestViewModel::class.java]
    }

    private fun createArgs(): TimeOffRequestArgs {
        // The key must match the one newInstance writes; a missing bundle throws from
        // requireArguments.
        return requireArguments().getSerializable("WelvaDorConflictsFragmentArgs") as TimeOffRequestArgs
    }

    private fun bindActions(details: TimeOffRequestDetailsViewEntity) {
        when (details.status) {
            // Terminal states get a single button: an approved request the user may cancel shows
            // the cancel button, and every other case here shows close.
            TimeOffStatus.APPROVED, TimeOffStatus.REJECTED, TimeOffStatus.EXPIRED -> {
                when {
                    details.status == TimeOffStatus.APPROVED && details.canCancel -> {
                        binding.cancelTimeOff.setOnClickListener {
                            showReviewSheet(ReviewTimeOffRequestArgs.Action.CANCEL)
                        }
                        setButtonsVisibility(cancelVisible = true)
                    }
                    details.status == TimeOffStatus.APPROVED && !details.canCancel -> setButtonsVisibility(closeVisible = true)
                    else -> setButtonsVisibility(closeVisible = true)
                }
            }
            TimeOffStatus.PENDING -> {
                // Approvers get approve and reject, otherwise editors get edit and cancel; a
                // pending request allowing neither leaves button visibility as it already was.
                if (details.canApprove) {
                    // Approve
                    val legacyButtonEntity = TimeOffRequestDetailsApprovedButtonsView.ViewEntity(
                        { showReviewSheet(ReviewTimeOffRequestArgs.Action.APPROVE) },
                        { showReviewSheet(ReviewTimeOffRequestArgs.Action.REJECT) }
                    )
                    binding.approvedButtonsView.bind(legacyButtonEntity)
                    setButtonsVisibility(approvedVisible = true)
                } else if (details.canEdit) {
                    // Edit
                    val editButtonEntity = TimeOffRequestDetailsEditButtonsView.ViewEntity(
                        {
                            AnalyticsLogger.logEvent(TrackingEvent.TIME_OFF_REQUEST_USER_EDITED)
                            openEditRequest()
                        },
                        { showCancelSheet() }
                    )
                    binding.editButtonsView.bind(editButtonEntity)
                    setButtonsVisibility(editVisible = true)
                }
            }
        }
        // Set for every status, so close works whenever setButtonsVisibility has made it visible.
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // Content and footer are hidden while the spinner shows, and the reverse once loading
        // ends.
        binding.nestedScrollView.setVisibleWhen { !isLoading }
        binding.footerView.setVisibleWhen { !isLoading }
        binding.profileBinding.shiftDetailsLoadingView.setVisibleWhen { isLoading }
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        // Opens the sheet fully rather than at its default peek height; if the framework sheet
        // view is not found, nothing changes.
        bottomSheet?.let { BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED }
    }

    private fun showReviewSheet(action: ReviewTimeOffRequestArgs.Action) {
        ReviewTimeOffRequestBottomSheetFragment.newInstance(ReviewTimeOffRequestArgs(action))
            .show(childFragmentManager, "ReviewTimeOffRequestBottomSheetFragment")
    }

    private fun showCancelSheet() {
        CancelMineTimeOffRequestBottomSheetFragment.newInstance()
            .show(childFragmentManager, "CancelMineTimeOffRequestBottomSheetFragment")
    }

    private fun setButtonsVisibility(
        closeVisible: Boolean = false,
        approvedVisible: Boolean = false,
        editVisible: Boolean = false,
        cancelVisible: Boolean = false
    ) {
        // Each flag defaults to false, so a call naming one group shows only that group and hides
        // the other three.
        binding.closeButton.setVisibleWhen { closeVisible }
        binding.approvedButtonsView.setVisibleWhen { approvedVisible }
        binding.editButtonsView.setVisibleWhen { editVisible }
        binding.cancelTimeOff.setVisibleWhen { cancelVisible }
    }

    private fun showWelvaDorResult(publishShiftError: PublishShiftError) {
        // Runs only after a Loaded state has stored details; before that, conflict results are
        // ignored.
        viewModel.viewEntity?.let { date ->
            val fragment = WelvaDorConflictsFragment.newInstance(
                WelvaDorConflictsFragmentArgs(
                    ShiftConflicts("", publishShiftError.shifts, publishShiftError.timeOffs),
                    NewRequestViewEntity(
                        MemberViewEntity(date.memberUid, ""),
                        date.dates.split(",").map { DateUtils.parse(it.trim(), "yyyy-MM-dd") },
                        null,
                        null,
                        null
                    )
                )
            )
            // The conflicts screen takes the parent's main container, while the parent is asked to
            // bring these details back for the same id.
            parentFragmentManager.replaceFragment(
                ResourceIds.fragmentContainer,
                fragment,
                "WelvaDorFragment",
                true
            )
            reopenListener?.reopenDetails(args.id)
            // Dismissal comes last, after args.id has been read for the reopen request.
            dismiss()
        }
    }

    private fun openEditRequest() {
        // Opens the request form in edit mode for this request id, flagged as coming from the
        // details screen.
        val fragment = WelvaDorFragment.newInstance(WelvaDorFragmentArgs(true, args.id, isFromDetails = true))
        parentFragmentManager.replaceFragment(
            ResourceIds.fragmentContainer,
            fragment,
            "WelvaDorFragment",
            true
        )
        // Same order as the conflict path: replace the container content, ask the parent to reopen
        // these details, then close the sheet.
        reopenListener?.reopenDetails(args.id)
        dismiss()
    }

    interface DetailsReopenListener {
        fun reopenDetails(id: String)
    }

    companion object FACTORY {
        /**
         * Stores the arguments under the key that createArgs reads, so both must change together.
         */
        fun newInstance( args: TimeOffRequestArgs ): TimeOffRequestDetailsFragment {
            val fragment = TimeOffRequestDetailsFragment()

            val bundle = Bundle()
            bundle.putSerializable("WelvaDorConflictsFragmentArgs", args)
            fragment.arguments = bundle

            return fragment
        }
    }
}
