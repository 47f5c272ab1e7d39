/*
 * Hosts a dashboard widget that switches one inflated layout between three states: loading, a list
 * of requests, and an error with a retry action. Each of showLoading, bind and showError sets the
 * visibility of the loading view, the recycler and the error view together, so the last call
 * decides what is shown. The spacing decoration and the empty-state text are set once at
 * construction, while the adapter and the error content are rebuilt on every call.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.LocalizedLabels
import app.config.TopSpacingDecoration
import app.extensions.setVisibleWhen
import res.R
import tech.branozo.atto.R.string as ResourceIds
import app.ui.binding.DashboardWidgetBinding2
import adapters.DashboardRequestsAdapter
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView

class DashboardRequestsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout as soon as the view is constructed.
     */
    val binding: DashboardWidgetBinding2 =
        DashboardWidgetBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.requestsRecyclerView.apply {
            // Added once in init; adding it again on each bind would stack the spacing between
            // items.
            addItemDecoration(TopSpacingDecoration(resources.getDimensionPixelSize(R.dimen.requests_spacing))) // add spacing
        }
        // The empty-state text is set once here, and no method in this class changes its
        // visibility.
        binding.emptyText.text = LocalizedLabels.translateId(ResourceIds.ALT_REQUEST_LABEL_VIEW_ALL_REQUESTS_EMPTY_STATE)
    }

    /**
     * The three click lambdas are handed straight to the adapter, which decides which request row
     * triggers each one.
     */
    data class ViewEntity(
        val requests: List<AbstractRequest>,
        val onTradeClickListener: () -> Unit,
        val onCoverClickListener: () -> Unit,
        val onTimeOffClickListener: () -> Unit,
    )

    fun showLoading() = binding.run {
        contentBinding.requestsLoadingView.setVisibleWhen {
            true
        }
        requestsRecyclerView.setVisibleWhen {
            false
        }
        errorView.setVisibleWhen {
            false
        }
    }

    /**
     * Each call builds a new adapter from the given list and replaces any earlier one, so the list
     * is swapped whole rather than diffed.
     */
    fun bind(viewEntity: ViewEntity) = binding.run {
        contentBinding.requestsLoadingView.setVisibleWhen {
            false
        }
        requestsRecyclerView.setVisibleWhen {
            true
        }
        errorView.setVisibleWhen {
            false
        }
        binding.requestsRecyclerView.adapter = DashboardRequestsAdapter(
            viewEntity.requests,
            viewEntity.onTradeClickListener,
            viewEntity.onCoverClickListener,
            viewEntity.onTimeOffClickListener
        )
    }

    /**
     * Uses the big error layout, unlike the shift widget, which uses the small one; the retry
     * lambda fires only when the error view reports a click.
     */
    fun showError(errorTitle: String, errorMessage: String, onRetryClicked: () -> Unit) = binding.run {
        contentBinding.requestsLoadingView.setVisibleWhen {
            false
        }
        requestsRecyclerView.setVisibleWhen {
            false
        }
        errorView.setVisibleWhen {
            true
        }
        binding.errorView.bindViewEntity(
            DashboardWidgetErrorView.ViewEntity(
                isBigLayout = true,
                errorTitle = errorTitle,
                errorMessage = errorMessage
            ) {
                onRetryClicked(onRetryClicked)
            }
        )
    }

    private fun onRetryClicked(onRetryClicked: () -> Unit) {
        onRetryClicked.invoke()
    }
}
