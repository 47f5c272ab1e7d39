/*
 * Wraps an inflated actions layout and forwards taps on its confirm button to a callback supplied
 * through ViewEntity. setViewEntity must be called before a tap does anything, since no listener
 * is attached at inflation.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialogActionsBinding

class DashboardAttoPayrollView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * The layout is inflated and attached to this view at construction, so binding is usable right
     * after the constructor returns.
     */
    val binding  = DialogActionsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewEntity(viewEntity: ViewEntity) {
        // Each call replaces the previous listener, so only the latest ViewEntity's callback runs.
        binding.confirmButton.setOnClickListener { onGetStartedClick(viewEntity, it) }
    }

    private fun onGetStartedClick(viewEntity: ViewEntity, view: View) {
        viewEntity.getStartedButtonClickListener()
    }

    data class ViewEntity(
            val getStartedButtonClickListener: () -> Unit
    )


}
