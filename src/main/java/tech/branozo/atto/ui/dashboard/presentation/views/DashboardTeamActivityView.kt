/*
 * Renders the team activity card in one of three states, set by calling bind, showError or
 * showEmpty. Each of these calls passes fixed predicates to setVisibleWhen for the header loading
 * view, the grid and the error view, so the latest call decides the visibility. bind hands four
 * items to the grid in top-left, top-right, bottom-left, bottom-right order and wires the title
 * click. showError fills the error view with a big layout and a retry callback.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.dashboard2.DashboardGridViewItem
import app.extensions.setVisibleWhen
import app.ui.binding.DashboardGridBinding
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView

class DashboardTeamActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: DashboardGridBinding =
        DashboardGridBinding.inflate(LayoutInflater.from(context), this, true)
    fun bind(viewEntity: ViewEntity) {
        // These calls run on every bind because an earlier showError or showEmpty may have left
        // the grid hidden and the error or loading view shown.
        binding.gridHeader.loadingView.setVisibleWhen { isLoadingVisibleInData() }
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

        // Each bind replaces the title listener, so only the latest ViewEntity's callback fires.
        binding.titleText.setOnClickListener { viewEntity.allMembersClickListener.invoke() }
    }
    fun showError(errorTitle: String, errorMessage: String, onRetryClicked: () -> Unit) {
        binding.gridHeader.loadingView.setVisibleWhen { isLoadingVisibleInError() }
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
        binding.gridHeader.loadingView.setVisibleWhen { isLoadingVisibleInEmpty() }
        binding.gridView.setVisibleWhen { isGridVisibleInEmpty() }
        binding.errorView.setVisibleWhen { isErrorVisibleInEmpty() }
    }

    /**
     * In the data state only the grid predicate is true, in the error state only the error
     * predicate is true, and in the empty state only the loading predicate is true.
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
     * All four cells are non-null, so the grid always gets a full set of four items.
     */
    data class ViewEntity(
        val topLeftItem: DashboardGridViewItem,
        val topRightItem: DashboardGridViewItem,
        val bottomLeftItem: DashboardGridViewItem,
        val bottomRightItem: DashboardGridViewItem,
        val allMembersClickListener: () -> Unit
    )
}
