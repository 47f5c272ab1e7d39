/*
 * Shows the action buttons of the time-off review sheet, with the set of visible buttons chosen by
 * the review type. bind wires each button to the matching ClickAction in a ViewEntity and does no
 * work of its own on a click. Approve is shown only for APPROVE. The second button is shared: it
 * is relabelled and rewired for REJECT or CANCEL and shown only for those. The secondary button
 * always forwards to the "not now" callback.
 */
package tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.bottomsheet.reviewrequest.view

import review.TimeOffReview
import callbacks.ClickAction
import app.extensions.setVisibleWhen
import resources.R
import app.ui.binding.ThreeButtonBarBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * View for showing buttons on approve/reject/cancel request screen
 */
class ReviewTimeOffRequestButtonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the three-button bar this layout's child at
     * construction, so bind only updates existing views.
     */
    private val binding: ThreeButtonBarBinding = ThreeButtonBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds one callback per possible button, but only those for visible buttons can be reached.
     * For APPROVE, the reject and cancel callbacks are never wired.
     */
    data class ViewEntity(
            val reviewType: TimeOffReview.ReviewType,
            val onApproveButtonClick: ClickAction,
            val onRejectButtonClick: ClickAction,
            val onCancelButtonClick: ClickAction,
            val notNowButtonClick: ClickAction
    )

    fun bind(viewEntity: ViewEntity) {

        binding.approveButton.setOnClickListener { onApproveClick(viewEntity, it) }

        when (viewEntity.reviewType) {
            TimeOffReview.ReviewType.REJECT -> {
                binding.rejectButton.text = context.getString(R.string.time_off_request_review_button_reject)
                binding.rejectButton.setOnClickListener { onRejectClick(viewEntity, it) }
            }
            TimeOffReview.ReviewType.CANCEL -> {
                binding.rejectButton.text = context.getString(R.string.time_off_request_review_button_cancel)
                binding.rejectButton.setOnClickListener { onCancelClick(viewEntity, it) }
            }
            else -> {}
        }

        // Visibility follows the type. For example, CANCEL hides approve and shows the second
        // button labelled Cancel, wired to onCancelButtonClick.
        binding.approveButton.setVisibleWhen { isApproveEnabled(viewEntity) }
        binding.rejectButton.setVisibleWhen { isRejectOrCancelEnabled(viewEntity) }

        // The secondary button is wired the same way for every review type.
        binding.secondaryButton.setOnClickListener { onNotNowClick(viewEntity, it) }

    }

    private fun onApproveClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onApproveButtonClick.invoke()
    }

    private fun onRejectClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onRejectButtonClick.invoke()
    }

    private fun onCancelClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onCancelButtonClick.invoke()
    }

    private fun isApproveEnabled(viewEntity: ViewEntity): Boolean {
        return viewEntity.reviewType == TimeOffReview.ReviewType.APPROVE
    }

    /**
     * Must stay in step with the REJECT and CANCEL branches above, or the button could be shown
     * with a stale label or listener.
     */
    private fun isRejectOrCancelEnabled(viewEntity: ViewEntity): Boolean {
        return viewEntity.reviewType == TimeOffReview.ReviewType.REJECT
                || viewEntity.reviewType == TimeOffReview.ReviewType.CANCEL
    }

    private fun onNotNowClick(viewEntity: ViewEntity, view: View) {
        viewEntity.notNowButtonClick.invoke()
    }

}
