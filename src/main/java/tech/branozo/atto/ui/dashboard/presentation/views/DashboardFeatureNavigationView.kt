/*
 * Shows feature navigation items in a two-column grid. Layout manager and spacing decoration are
 * set once at construction. Each setViewEntity call builds a fresh adapter from the given list.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.config.GridSpacingDecoration
import app.ui.binding.RecyclerListBinding8
import adapter.FeatureNavigationAdapter
import app.dashboard2.FeatureNavigationItem

class DashboardFeatureNavigationView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val binding = RecyclerListBinding8.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.recyclerView.apply {
            // Two columns, so items fill row by row: five items give rows of 2, 2 and 1.
            layoutManager = GridLayoutManager(context, 2)
            // Added in init rather than in setViewEntity so repeated binds don't stack extra
            // decorations.
            addItemDecoration(GridSpacingDecoration(2, 23, false))
        }
    }

    fun setViewEntity(viewEntity: ViewEntity) {
        // A new adapter is created on every call and replaces the old one; the list is not diffed
        // against the previous data.
        val adapter = FeatureNavigationAdapter(context, viewEntity.featureNavigationItems)
        binding.recyclerView.adapter = adapter
    }

    data class ViewEntity(
            val featureNavigationItems: List<FeatureNavigationItem>
    )
}
