/*
 * Shows a time card's approval state. The layout is inflated once at construction, and each bind
 * call reads a ViewEntity and fills either the pending panel (title, status text, approve button)
 * or the approved panel (title, description, reopen button). Button taps go to the callbacks
 * carried in the ViewEntity, so the caller decides what approve and reopen do.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails

import databinding.TimeCardApprovalStatusBinding
import app.extensions.goneIf
import approval.ApprovalStatus
import callbacks.ClickCallback
import localization.StringResolver
import strings.StringKeys

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class TimeCardApprovalStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent set to true, so the layout becomes this view's child at once
     * and binding.root exists before any bind call.
     */
    private val binding = TimeCardApprovalStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Safe to call again with a new ViewEntity: setOnClickListener replaces the old listener, so
     * the latest callbacks are the ones that fire.
     */
    fun bind(viewEntity: ViewEntity) {
        when (viewEntity.approvalStatus) {
            ApprovalStatus.PENDING -> {
                binding.approvedStatusContainer.goneIf { true }
                binding.pendingStatusContainer.goneIf { false }
                binding.pendingTitleText.text = StringResolver.resolve(StringKeys.pendingTitle)
                binding.pendingStatusText.text = ApprovalStatus.displayText(viewEntity.approvalStatus)
                binding.approveButton.text = StringResolver.resolve(StringKeys.approveLabel)
                binding.approveButton.setOnClickListener {
                    viewEntity.onApproveButtonClick.invoke()
                }
            }
            ApprovalStatus.APPROVED -> {
                binding.approvedStatusContainer.goneIf { false }
                binding.pendingStatusContainer.goneIf { true }
                binding.approvedTitleText.text = StringResolver.resolve(StringKeys.approvedTitle)
                binding.approvedDescText.text = viewEntity.approvedDesc
                binding.reopenButton.setOnClickListener {
                    viewEntity.onReopenButtonClick.invoke()
                }
            }
            // The null and UNKNOWN branches set no text or listener, so content from an earlier
            // bind stays in place.
            null -> {
                binding.root.goneIf { false }
            }
            ApprovalStatus.UNKNOWN -> {
                binding.root.goneIf { false }
            }
        }
    }

    data class ViewEntity(val canApproveEntry: Boolean, val approvalStatus: ApprovalStatus?,
                          val approvedDesc: String?, val onApproveButtonClick: ClickCallback,
                          val onReopenButtonClick: ClickCallback
    )
}
