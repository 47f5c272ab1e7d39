/*
 * Shows the empty-schedule message and an optional action button, all driven by one ViewEntity
 * passed to bind. The entity's flag decides whether the button is visible, and its listener runs
 * when the button is clicked. Each rebind replaces the texts and the click handler.
 */
package tech.branozo.atto.ui.scheduling.schedule.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.setVisibleWhen
import app.ui.binding.ScrollButtonBinding

class ScheduleEmptyListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class ViewEntity(
        val noShiftsTitle: String,
        val noShiftsSubtitle: String,
        val actionButtonText: String,
        val shouldShowActionButton: Boolean,
        val onActionClickListener: () -> Unit
    )

    /**
     * binding is public, so callers can reach the inflated children directly.
     */
    val binding = ScrollButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onActionClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onActionClickListener()
    }

    private fun isActionButtonShown(viewEntity: ViewEntity): Boolean =
        viewEntity.shouldShowActionButton

    fun bind(viewEntity: ViewEntity) {
        binding.messageText.text = viewEntity.noShiftsTitle
        binding.titleText.text = viewEntity.noShiftsSubtitle
        // The condition is read from the entity on every bind, so a later entity with the flag
        // false is what hides the button again.
        binding.emptyListAction.setVisibleWhen {
            isActionButtonShown(
                viewEntity
            )
        }
        binding.emptyListAction.text = viewEntity.actionButtonText
        // setOnClickListener replaces the previous listener, so only the latest entity's callback
        // runs.
        binding.emptyListAction.setOnClickListener { view -> onActionClick(viewEntity, view) }
    }
}
