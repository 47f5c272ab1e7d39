/*
 * Shows the two actions for a request in the details screen. bind routes the left button to the
 * reject callback and the right button to the approve callback, and each click simply invokes the
 * ClickAction held in the ViewEntity.
 */
package tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view

import callbacks.ClickAction
import app.ui.binding.TwoButtonBarBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

class TimeOffRequestDetailsApprovedButtonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this layout at construction, so the two buttons exist before bind runs.
     */
    private val binding: TwoButtonBarBinding = TwoButtonBarBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
            val onApproveButtonClick: ClickAction,
            val onRejectButtonClick: ClickAction
    )

    fun bind(viewEntity: ViewEntity) {
        // The order matters: left is reject and right is approve, so swapping these lines swaps
        // the actions.
        binding.leftButton.setOnClickListener { onRejectClick(viewEntity, it) }
        binding.rightButton.setOnClickListener { onApproveClick(viewEntity, it) }
    }

    private fun onRejectClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onRejectButtonClick.invoke()
    }

    private fun onApproveClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onApproveButtonClick.invoke()
    }

}
