/*
 * Shows the current status row of today's shift: text and colour come from the shift item's
 * currentStatus, and the item type picks the control. For CURRENT_STATUS_NOT_ACTIVE an action
 * button is shown and wired. Any other type shows an arrow and makes the whole row clickable. Both
 * paths call the same onClickListener from ViewEntity.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.setVisibleWhen
import app.timeclock.TimeClockHelper
import app.ui.binding.InfoRowBinding
import app.dashboard2.DashboardTodayShiftItem
import app.dashboard2.ShiftItemType

class DashboardCurrentStatusView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val binding = InfoRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewEntity(viewEntity: ViewEntity) {
        binding.title.text = viewEntity.shiftItem.currentStatus.text
        // If the colour can't be parsed, the text colour is left as it was rather than reset.
        TimeClockHelper.parseColorOrNull(viewEntity.shiftItem.currentStatus.color)?.let { binding.title.setTextColor(it) }
        // Tints the title's start compound drawable; the safe calls skip this when the colour is
        // unparseable or no start drawable is set.
        TimeClockHelper.parseColorOrNull(viewEntity.shiftItem.currentStatus.color)?.let { binding.title.compoundDrawablesRelative.firstOrNull()?.setTint(it) }
        when (viewEntity.shiftItem.itemType) {
            ShiftItemType.CURRENT_STATUS_NOT_ACTIVE -> {
                binding.currentStatusAction.setVisibleWhen { true }
                binding.arrowIcon.setVisibleWhen { false }
                // Only the action button gets the listener here; the row itself isn't made
                // clickable in this branch.
                binding.currentStatusAction.setOnClickListener { onCurrentStatusActionClick(viewEntity, it) }
            }
            else -> {
                binding.currentStatusAction.setVisibleWhen { false }
                binding.arrowIcon.setVisibleWhen { true }
                // The listener goes on the root, so a tap anywhere on the row triggers it, not
                // only on the arrow.
                binding.root.setOnClickListener { onArrowIconClick(viewEntity, it) }
            }
        }
    }

    private fun onCurrentStatusActionClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onClickListener()
    }

    private fun onArrowIconClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onClickListener()
    }

    data class ViewEntity(
            val shiftItem: DashboardTodayShiftItem,
            val onClickListener: () -> Unit
    )
}
