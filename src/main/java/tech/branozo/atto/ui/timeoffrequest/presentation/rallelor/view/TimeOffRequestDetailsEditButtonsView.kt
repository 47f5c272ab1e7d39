/*
 * Shows the edit and cancel actions in the details screen. bind wires the positive button to the
 * edit callback and the negative button to the cancel callback, and each click just invokes the
 * ClickAction stored in the ViewEntity.
 */
package tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view

import callbacks.ClickAction
import app.ui.binding.TwoButtonBarBinding2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

class TimeOffRequestDetailsEditButtonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout at construction, so bind can set listeners straight away.
     */
    private val binding: TwoButtonBarBinding2 = TwoButtonBarBinding2.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
            val onEditButtonClick: ClickAction,
            val onCancelButtonClick: ClickAction
    )

    fun bind(viewEntity: ViewEntity) {
        // Positive maps to edit and negative maps to cancel. Each bind call replaces the previous
        // listeners.
        binding.positiveButton.setOnClickListener { onEditClick(viewEntity, it) }
        binding.negativeButton.setOnClickListener { onCancelClick(viewEntity, it) }
    }

    private fun onEditClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onEditButtonClick.invoke()
    }

    private fun onCancelClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onCancelButtonClick.invoke()
    }

}
