/*
 * Shows a dashboard header bar. bindViewEntity copies a ViewEntity's two texts into the layout's
 * labels and wires its two buttons to the entity's callbacks, so the view keeps no state beyond
 * the binding and the listeners set last.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageButtonsBinding

class DashboardTopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout during construction, so the child views exist before
     * any bindViewEntity call.
     */
    val binding = ImageButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
        val titleText: String,
        val subtitleText: String,
        val plusButtonClickListener: () -> Unit,
        val notificationsButtonClickListener: () -> Unit
    )

    private fun onPlusClicked(viewEntity: ViewEntity, view: View) {
        viewEntity.plusButtonClickListener.invoke()
    }

    private fun onNotificationsClicked(viewEntity: ViewEntity, view: View) {
        viewEntity.notificationsButtonClickListener.invoke()
    }

    fun bindViewEntity(viewEntity: ViewEntity) {
        // The title goes to secondLabel and the subtitle to firstLabel; this mapping decides which
        // text appears where.
        binding.secondLabel.text = viewEntity.titleText
        binding.firstLabel.text = viewEntity.subtitleText

        // The plus callback is wired to secondButton and the notifications callback to
        // firstButton; each bind replaces the earlier listeners, so taps use the most recently
        // bound entity.
        binding.secondButton.setOnClickListener { onPlusClicked(viewEntity, it) }
        binding.firstButton.setOnClickListener { onNotificationsClicked(viewEntity, it) }
    }
}
