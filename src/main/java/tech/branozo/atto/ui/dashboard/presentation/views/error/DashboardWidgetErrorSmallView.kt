/*
 * Renders the small-layout error for a dashboard widget. It inflates a row with a title and an
 * action button into itself, then bindViewEntity shows only the title and sends button taps to the
 * entity's retry callback.
 */
package tech.branozo.atto.ui.dashboard.presentation.views.error

import app.ui.binding.ButtonRowBinding2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Error view for widget with small layout.
 */
class DashboardWidgetErrorSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private var viewBinding: ButtonRowBinding2?

    init {
        viewBinding = ButtonRowBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * No message is shown here. Rebinding overwrites the title and swaps the click listener for
     * the new entity's callback.
     */
    fun bindViewEntity(viewEntity: ViewEntity) {
        viewBinding?.titleText?.text = viewEntity.errorTitle
        viewBinding?.actionButton?.setOnClickListener {
            handleRetryClick(viewEntity, it)
        }
    }

    private fun handleRetryClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onRetryClicked()
    }

    data class ViewEntity(
        val errorTitle: String,
        val onRetryClicked: () -> Unit
    )
}
