/*
 * Shows a single switch row for turning mileage tracking on or off. bind sets the switch from the
 * stored state, and after that every toggle is passed to the entity's callback.
 */
package tech.branozo.atto.ui.settings.mileageTracker.presentation.view

import app.ui.binding.SwitchRowBinding2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.SwitchCompat

class MileageTrackingActivationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SwitchRowBinding2.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        with(binding) {
            // This sets the checked state, so the switch's checked position reflects the stored
            // tracking state.
            trackingActivationButton.setOnCheckedChangeListener(null)
            // The listener was cleared just before this line, so setting the state here cannot
            // reach an earlier listener as if the user had toggled the switch.
            trackingActivationButton.isChecked = viewEntity.trackingEnabled

            // This listener is attached only after the state is set, so only later toggles invoke
            // switchChangeListener.
            trackingActivationButton.setOnCheckedChangeListener { _, isChecked ->
                viewEntity.switchChangeListener.invoke(isChecked)
            }
        }
    }

    /**
     * Toggling the returned switch in code still runs the listener attached in bind.
     */
    fun getActivationButton(): SwitchCompat = binding.trackingActivationButton

    data class ViewEntity(
        val trackingEnabled: Boolean,
        val switchChangeListener: (Boolean) -> Unit
    )
}
