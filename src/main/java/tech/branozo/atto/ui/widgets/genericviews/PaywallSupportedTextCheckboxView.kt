/*
 * Shows a labelled checkbox row where the whole row acts as the toggle, but only for users allowed
 * to check; others trigger the paywall callback. State is read back with getCheckBoxState.
 */
package tech.branozo.atto.ui.widgets.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CheckRowBinding

class PaywallSupportedTextCheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CheckRowBinding =
        CheckRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun getCheckBoxState() = binding.checkBox.isChecked

    fun bind(viewEntity: ViewEntity) {
        binding.labelText.text = viewEntity.titleRes
        // Setting isChecked here does not call onCheckBoxChanged; only row clicks report changes.
        binding.checkBox.isChecked = viewEntity.checkBoxState
        binding.root.setOnClickListener {
            // Users without access are sent to the paywall instead of toggling the box.
            if (viewEntity.isUserAllowedToCheck) {
                // The box is flipped first, so the callback receives the new state, e.g. an
                // unchecked box reports true.
                binding.checkBox.isChecked = !binding.checkBox.isChecked
                viewEntity.onCheckBoxChanged.invoke(getCheckBoxState())
            } else {
                viewEntity.showPaywall.invoke()
            }
        }
    }

    data class ViewEntity(
        val titleRes: String,
        val checkBoxState: Boolean,
        val isUserAllowedToCheck: Boolean,
        val onCheckBoxChanged: (Boolean) -> Unit,
        val showPaywall: () -> Unit,
    )
}
