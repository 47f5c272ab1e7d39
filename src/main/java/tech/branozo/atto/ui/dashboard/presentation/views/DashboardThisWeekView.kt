/*
 * Renders the this-week card in one of three states, set by calling bind, showError or showEmpty.
 * Each call passes fixed predicates to setVisibleWhen for the content header's loading view, the
 * grid and the error view, so whichever call ran last sets what is visible. bind sends four items
 * to the grid in top-left, top-right, bottom-left, bottom-right order and wires the title to the
 * reports callback. showError fills the error view with a big layout and a retry action.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.dashboard2.DashboardGridViewItem
import app.extensions.setVisibleWhen
import app.ui.binding.DashboardLayoutBinding
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView

class DashboardThisWeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: DashboardLayoutBinding =
        DashboardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    fun bind(viewEntity: ViewEntity) {
        // These calls repeat on every bind because a previous showError or showEmpty may have
        // hidden the grid.
        binding.contentHeader.loadingView.setVisibleWhen { isLoadingVisibleInData() }
        binding.gridView.setVisibleWhen { isGridVisibleInData() }
        binding.errorView.setVisibleWhen { isErrorVisibleInData() }

        binding.gridView.setViewEntity(
            DashboardGenericGridView.ViewEntity(
                viewEntity.topLeftItem,
                viewEntity.topRightItem,
                viewEntity.bottomLeftItem,
                viewEntity.bottomRightItem,
            )
        )

        // Each bind replaces the click listener, so tapping the title runs only the newest
        // allReportsClickListener.
        binding.titleView.setOnClickListener { viewEntity.allReportsClickListener.invoke() }
    }

    fun showError(errorTitle: String, errorMessage: String, onRetryClicked: () -> Unit) {
        binding.contentHeader.loadingView.setVisibleWhen { isLoadingVisibleInError() }
        binding.gridView.setVisibleWhen { isGridVisibleInError() }
        binding.errorView.setVisibleWhen { isErrorVisibleInError() }

        binding.errorView.bindViewEntity(
            DashboardWidgetErrorView.ViewEntity(
                isBigLayout = true,
                errorTitle = errorTitle,
                errorMessage = errorMessage,
                onRetryClicked = { onRetryClicked.invoke() }
            )
        )
    }

    fun showEmpty() {
        binding.contentHeader.loadingView.setVisibleWhen { isLoadingVisibleInEmpty() }
        binding.gridView.setVisibleWhen { isGridVisibleInEmpty() }
        binding.errorView.setVisibleWhen { isErrorVisibleInEmpty()}
    }

    /**
     * For data only the grid predicate is true, for error only the error predicate is true, and
     * for empty only the loading predicate is true.
     */
    private fun isLoadingVisibleInData(): Boolean = false
    private fun isGridVisibleInData(): Boolean = true
    private fun isErrorVisibleInData(): Boolean = false
    private fun isLoadingVisibleInError(): Boolean = false
    private fun isGridVisibleInError(): Boolean = false
    private fun isErrorVisibleInError(): Boolean = true
    private fun isLoadingVisibleInEmpty(): Boolean = true
    private fun isGridVisibleInEmpty(): Boolean = false
    private fun isErrorVisibleInEmpty(): Boolean = false

    /**
     * The four cell fields are non-null, so the grid always receives all four positions.
     */
    data class ViewEntity(
        val topLeftItem: DashboardGridViewItem,
        val topRightItem: DashboardGridViewItem,
        val bottomLeftItem: DashboardGridViewItem,
        val bottomRightItem: DashboardGridViewItem,
        val allReportsClickListener: () -> Unit
    )
}
