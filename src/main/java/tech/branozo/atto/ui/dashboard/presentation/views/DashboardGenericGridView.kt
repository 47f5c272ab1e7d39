/*
 * Binds four grid items into the four fixed child views of an inflated layout. Each item is
 * wrapped in a DashboardTeamActivityItemView.ViewEntity and passed to that child's bind. All four
 * items are required, so the grid is always filled completely.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TeamActivityBinding
import app.dashboard2.DashboardGridViewItem

class DashboardGenericGridView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val binding = TeamActivityBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewEntity(viewEntity: ViewEntity) {
        // The top items go to the third and fourth child views and the bottom items to the first
        // and second, so the binding's child names don't match their grid positions.
        binding.thirdItemView.bind(DashboardTeamActivityItemView.ViewEntity(viewEntity.topLeftItem))
        binding.fourthItemView.bind(DashboardTeamActivityItemView.ViewEntity(viewEntity.topRightItem))
        binding.firstItemView.bind(DashboardTeamActivityItemView.ViewEntity(viewEntity.bottomLeftItem))
        binding.secondItemView.bind(DashboardTeamActivityItemView.ViewEntity(viewEntity.bottomRightItem))
    }

    data class ViewEntity(
            val topLeftItem: DashboardGridViewItem,
            val topRightItem: DashboardGridViewItem,
            val bottomLeftItem: DashboardGridViewItem,
            val bottomRightItem: DashboardGridViewItem
    )
}
