/*
 * A bottom sheet that reuses the review layout with the note field hidden and the buttons in
 * CANCEL mode. Its cancel button tells the parent fragment, when that is a Listener, and closes
 * the sheet; not now only closes it. The binding exists only between onCreateView and
 * onDestroyView.
 */
package timeoff.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen
import app.ui.binding.ReviewRequestBinding2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import review.TimeOffReview
import tech.branozo.atto.R
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.bottomsheet.reviewrequest.view.ReviewTimeOffRequestButtonsView

/**
 * Asks the requester to confirm cancelling their own pending request; the parent fragment (the
 * request details) is the [Listener] that sends the cancel.
 */
class CancelMineTimeOffRequestBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onCancelConfirmed()
    }

    private var _binding: ReviewRequestBinding2? = null
    /**
     * Reading binding outside that span throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReviewRequestBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = LocalizedLabels.translateId(R.string.timeOffCancelMineTitle)
        // The condition is always false, so the note field stays hidden and no note goes with the
        // cancel.
        binding.editText.setVisibleWhen { false }
        binding.buttonsView.bind(
            ReviewTimeOffRequestButtonsView.ViewEntity(
                TimeOffReview.ReviewType.CANCEL,
                onApproveButtonClick = {},
                onRejectButtonClick = {},
                onCancelButtonClick = {
                    (parentFragment as? Listener)?.onCancelConfirmed()
                    dismiss()
                },
                notNowButtonClick = { dismiss() }
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the view tree is not held after the view is gone, since the fragment can
        // outlive it.
        _binding = null
    }

    companion object {
        fun newInstance() = CancelMineTimeOffRequestBottomSheetFragment()
    }
}
