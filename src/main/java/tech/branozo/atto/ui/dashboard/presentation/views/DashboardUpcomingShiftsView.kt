/*
 * Dashboard widget that switches between three states: loading, content and error. showLoading,
 * showContent and showError each set the visibility of all three areas (loading shimmer, shift
 * list, error view) through fixed-value predicates. So for each state exactly one area is
 * requested visible, whatever was shown before. showContent also fills the footer with a count and
 * passes the shifts and the row callback to the nested list view. showError binds the error view
 * with a retry callback.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DashboardWidgetBinding
import app.dashboard2.UpcomingShifts
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import app.res.ResourceIds2
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView

class DashboardUpcomingShiftsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = DashboardWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
        val upcomingShifts: UpcomingShifts,
        val shiftClickListener: (String) -> Unit,
        val allShiftsClickListener: () -> Unit
    )

    /**
     * Visibility predicates are named area-then-state, and each state method uses one per area;
     * changing a return value changes which area that state shows.
     */
    private fun loadingVisibleOnContent(): Boolean {
        return false
    }

    private fun loadingVisibleOnError(): Boolean {
        return false
    }

    private fun loadingVisibleOnLoading(): Boolean {
        return true
    }

    fun showContent(viewEntity: ViewEntity) {
        binding.shimmerBinding.upcomingShiftsLoadingView.setVisibleWhen { loadingVisibleOnContent() }
        binding.dashboardUpcomingShiftsListView.setVisibleWhen { listVisibleOnContent() }
        binding.errorView.setVisibleWhen { errorVisibleOnContent() }
        // The footer is the translated label followed directly by the count in parentheses, with
        // no space between them: a shiftsCount of 3 gives the label plus "(3)".
        binding.footerText.text = "${LocalizedLabels.instance.translateId(ResourceIds2.upcomingShiftsLabel)}(${viewEntity.upcomingShifts.shiftsCount})"
        // The nested list gets the same UpcomingShifts and the row callback; the all-shifts
        // callback stays in this view and is wired to the title text.
        binding.dashboardUpcomingShiftsListView.bindViewEntity(
            DashboardUpcomingShiftsListView.ViewEntity(viewEntity.upcomingShifts, viewEntity.shiftClickListener)
        )
        // This listener is replaced on every showContent, so a tap runs the callback of the latest
        // entity; before the first showContent this class sets no listener here.
        binding.titleText.setOnClickListener { onAllShiftsClicked(viewEntity, it) }
    }

    private fun listVisibleOnContent(): Boolean {
        return true
    }

    private fun errorVisibleOnContent(): Boolean {
        return false
    }

    private fun onAllShiftsClicked(viewEntity: ViewEntity, view: View) {
        viewEntity.allShiftsClickListener.invoke()
    }

    private fun listVisibleOnError(): Boolean {
        return false
    }

    private fun errorVisibleOnError(): Boolean {
        return true
    }

    fun showError(errorTitle: String, errorMessage: String, onRetryClicked: () -> Unit) {
        binding.shimmerBinding.upcomingShiftsLoadingView.setVisibleWhen { loadingVisibleOnError() }
        binding.dashboardUpcomingShiftsListView.setVisibleWhen { listVisibleOnError() }
        binding.errorView.setVisibleWhen { errorVisibleOnError() }

        // Passes true as the first field, along with the title and message; retry goes through
        // retryClick, so the caller's lambda runs when the retry is tapped.
        binding.errorView.bindViewEntity(DashboardWidgetErrorView.ViewEntity(true, errorTitle, errorMessage) { retryClick(onRetryClicked) })
    }

    private fun retryClick(onRetryClicked: () -> Unit) {
        onRetryClicked.invoke()
    }

    private fun listVisibleOnLoading(): Boolean {
        return false
    }

    private fun errorVisibleOnLoading(): Boolean {
        return false
    }

    /**
     * Only toggles visibility: the footer text and the list's data keep what the last showContent
     * set, and the list stays hidden.
     */
    fun showLoading() {
        binding.shimmerBinding.upcomingShiftsLoadingView.setVisibleWhen { loadingVisibleOnLoading() }
        binding.dashboardUpcomingShiftsListView.setVisibleWhen { listVisibleOnLoading() }
        binding.errorView.setVisibleWhen { errorVisibleOnLoading() }
    }
}
