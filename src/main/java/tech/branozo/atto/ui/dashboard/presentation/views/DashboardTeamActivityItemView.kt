/*
 * Shows one dashboard grid cell as a title and subtitle: bind puts the item's label in the title
 * and its value in the subtitle. It then applies the item's optional label color and value text
 * size.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.timeclock.TimeClockHelper
import app.dashboard2.DashboardGridViewItem
import app.ui.binding.TitleSubtitleBinding

class DashboardTeamActivityItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: TitleSubtitleBinding =
        TitleSubtitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        binding.subtitleView.text = viewEntity.dashboardGridViewItem.itemValue
        binding.titleView.text = viewEntity.dashboardGridViewItem.itemLabel
        // When labelColor is null, or parseColorOrNull returns null for it, the title keeps its
        // current text color.
        viewEntity.dashboardGridViewItem.labelColor?.let { color ->
            TimeClockHelper.parseColorOrNull(color)?.let { binding.titleView.setTextColor(it) }
        }
        // TextView.textSize is set in sp, so a valueTextSize of 18 shows as 18sp; a null value
        // keeps the current size.
        viewEntity.dashboardGridViewItem.valueTextSize?.toFloat()?.let {
            binding.subtitleView.textSize = it
        }
    }

    data class ViewEntity(
        val dashboardGridViewItem: DashboardGridViewItem
    )
}
