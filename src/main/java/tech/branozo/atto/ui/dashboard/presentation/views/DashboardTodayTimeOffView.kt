/*
 * Shows a today time-off row whose action button takes its text, text color and rounded background
 * from the item's action. Taps on that button go to the entity's listener.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.timeclock.TimeClockHelper
import app.dashboard2.DashboardTodayShiftItem
import app.ui.binding.ListItemBinding

class DashboardTodayTimeOffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: ListItemBinding =
        ListItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        binding.detailView.text = viewEntity.todayShifts.title
        binding.subtitleView.text = viewEntity.todayShifts.description
        binding.titleView.text = viewEntity.todayShifts.action.text
        // If the text color string does not parse, the button keeps whatever text color it already
        // had.
        TimeClockHelper.parseColorOrNull(viewEntity.todayShifts.action.textColor)?.let {
            binding.titleView.setTextColor(it)
        }

        // The parsed color is used for both the fill and the stroke, with a 20dp corner radius; a
        // color that does not parse gives null.
        val background = viewEntity.todayShifts.action.color.let {
            TimeClockHelper.parseColorOrNull(it)?.let {
                TimeClockHelper.createRoundedBackground(
                    context = binding.root.context,
                    backgroundColor = it,
                    strokeColor = it,
                    radiusDp = 20f
                )
            }
        }

        // Setting a null background removes any background the button had, including one from an
        // earlier bind.
        binding.titleView.background = background

        binding.titleView.setOnClickListener { viewEntity.onClickListener.invoke() }
    }

    data class ViewEntity(
        val todayShifts: DashboardTodayShiftItem,
        val onClickListener: () -> Unit
    )
}
