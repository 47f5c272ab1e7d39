/*
 * A horizontal button bar for shift details that shows a primary action button and an edit button.
 * Its look and click handling come wholly from one ButtonsViewEntity passed to bind. The
 * visibility helpers decide which buttons appear, and the divider shows only when both do.
 */
package tech.branozo.atto.ui.scheduling.shiftdetails.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.extensions.setVisibleWhen
import app.ui.binding.ButtonBarBinding
import callbacks.ClickAction

class ShiftDetailsButtonsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToParent true adds the bar's layout as a child of this LinearLayout.
     */
    private val binding = ButtonBarBinding.inflate(LayoutInflater.from(context), this, true)

    private fun ButtonsViewEntity.isPrimaryVisible() = hasPrimaryButton

    private fun ButtonsViewEntity.isEditVisible() = canEdit

    /**
     * For example, hasPrimaryButton true with canEdit false hides the divider, since only one
     * button is left.
     */
    private fun ButtonsViewEntity.isDividerVisible() = hasPrimaryButton && canEdit

    private fun ButtonsViewEntity.onPrimaryClick(view: View) {
        onPrimaryButtonClick.invoke()
    }

    private fun ButtonsViewEntity.onEditClick(view: View) {
        onEditButtonClick.invoke()
    }

    /**
     * Each call replaces visibility, texts and click listeners, so the listeners always act on the
     * most recently bound entity.
     */
    fun bind(viewEntity: ButtonsViewEntity) {
        binding.shiftDetailsPrimaryButton.setVisibleWhen { viewEntity.isPrimaryVisible() }
        binding.shiftDetailsSecondaryButton.setVisibleWhen { viewEntity.isEditVisible() }
        binding.buttonDivider.setVisibleWhen { viewEntity.isDividerVisible() }

        binding.shiftDetailsPrimaryButton.text = viewEntity.primaryButtonText
        binding.shiftDetailsPrimaryButton.setOnClickListener { viewEntity.onPrimaryClick(it) }

        // When canEdit is false the button is both hidden above and disabled here, so it cannot
        // fire even if another code path makes it visible again.
        binding.shiftDetailsSecondaryButton.isEnabled = viewEntity.canEdit
        binding.shiftDetailsSecondaryButton.text = viewEntity.editButtonText
        binding.shiftDetailsSecondaryButton.setOnClickListener { viewEntity.onEditClick(it) }
    }

    data class ButtonsViewEntity(
        val hasPrimaryButton: Boolean,
        val primaryButtonText: String,
        val onPrimaryButtonClick: ClickAction,
        val editButtonText: String,
        val canEdit: Boolean,
        val onEditButtonClick: ClickAction
    ) {
        /**
         * The click actions print through their own toString.
         */
        override fun toString() =
            "ViewEntity(hasPrimaryButton=$hasPrimaryButton, primaryButtonText=$primaryButtonText, " +
                "onPrimaryButtonClick=$onPrimaryButtonClick, editButtonText=$editButtonText, " +
                "canEdit=$canEdit, onEditButtonClick=$onEditButtonClick)"
    }
}
