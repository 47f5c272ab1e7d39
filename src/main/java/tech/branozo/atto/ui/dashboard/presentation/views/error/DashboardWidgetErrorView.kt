/*
 * Picks between the big and small error views for a dashboard widget. It inflates a layout that
 * holds both views. On each bind it sets their visibility from isBigLayout and turns its own
 * entity into the chosen child's entity. The retry callback is passed through unchanged.
 */
package tech.branozo.atto.ui.dashboard.presentation.views.error

import app.ui.binding.DashboardErrorBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.setVisibleWhen

/**
 * Error view for widget with big or small layouts.
 */
class DashboardWidgetErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private var viewBinding: DashboardErrorBinding?

    init {
        viewBinding = DashboardErrorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindViewEntity(viewEntity: ViewEntity) {
        // The two predicates are opposites, so exactly one child gets a true condition for any
        // entity.
        viewBinding?.bigErrorView?.setVisibleWhen { viewEntity.isBigLayout }
        viewBinding?.smallErrorView?.setVisibleWhen { !viewEntity.isBigLayout }

        // Only the chosen child is bound, so the hidden one keeps whatever it showed before. For
        // example, with isBigLayout false the small view gets the title and callback, and
        // errorMessage is dropped.
        if (viewEntity.isBigLayout)
            viewBinding?.bigErrorView?.bindViewEntity(
                DashboardWidgetBigErrorView.ViewEntity(
                    errorTitle = viewEntity.errorTitle,
                    errorMessage = viewEntity.errorMessage,
                    onRetryClicked = viewEntity.onRetryClicked
                )
            )
        else
            viewBinding?.smallErrorView?.bindViewEntity(
                DashboardWidgetErrorSmallView.ViewEntity(
                    errorTitle = viewEntity.errorTitle,
                    onRetryClicked = viewEntity.onRetryClicked
                )
            )
    }

    /**
     * errorMessage reaches the screen only when isBigLayout is true.
     */
    data class ViewEntity(
        val isBigLayout: Boolean,
        val errorTitle: String,
        val errorMessage: String,
        val onRetryClicked: () -> Unit
    )
}
