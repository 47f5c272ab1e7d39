/*
 * Renders the big-layout error for a dashboard widget. The constructor inflates a layout with two
 * texts and a button into this view. bindViewEntity then fills both texts and sends button taps to
 * the entity's retry callback.
 */
package tech.branozo.atto.ui.dashboard.presentation.views.error

import app.ui.binding.TwoTextButtonBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Error view for widget with big layout.
 */
class DashboardWidgetBigErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private var viewBinding: TwoTextButtonBinding?

    init {
        // Passing this with attachToParent true adds the inflated layout as a child of this
        // ConstraintLayout.
        viewBinding = TwoTextButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The title goes into secondText and the message into firstText. Binding again replaces the
     * click listener, so only the latest entity's callback runs.
     */
    fun bindViewEntity(viewEntity: ViewEntity) {
        viewBinding?.secondText?.text = viewEntity.errorTitle
        viewBinding?.firstText?.text = viewEntity.errorMessage
        viewBinding?.button?.setOnClickListener {
            handleRetryClick(viewEntity, it)
        }
    }

    private fun handleRetryClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onRetryClicked()
    }

    data class ViewEntity(
        val errorTitle: String,
        val errorMessage: String,
        val onRetryClicked: () -> Unit
    )
}
