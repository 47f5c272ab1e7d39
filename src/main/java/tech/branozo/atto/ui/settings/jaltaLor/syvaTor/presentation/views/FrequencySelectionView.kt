/*
 * Keeps two check boxes working as a required single choice between BreakFrequency.CUSTOM and
 * ONCE_DAILY, and reports the chosen value. bind attaches both listeners and then applies
 * selectedFrequency. Checking one box unchecks the other and invokes onPreferenceChanges.
 * Unchecking the only checked box checks it again, so one box stays checked.
 */
package tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views

import nordaza.BreakFrequency
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.ui.binding.CheckBoxRowBinding3

class FrequencySelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CheckBoxRowBinding3.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        with(binding) {
            firstCheckBox.setOnCheckedChangeListener { button, isChecked ->
                onCustomChecked(viewEntity, button, isChecked)
            }

            secondCheckBox.setOnCheckedChangeListener { button, isChecked ->
                onOnceDailyChecked(viewEntity, button, isChecked)
            }

            // The listeners are already attached, so setting the boxes here can itself call
            // onPreferenceChanges when their state changes. CUSTOM checks firstCheckBox and
            // ONCE_DAILY checks secondCheckBox.
            when (viewEntity.selectedFrequency) {
                BreakFrequency.CUSTOM -> showOnceDaily()
                BreakFrequency.ONCE_DAILY -> showCustom()
            }
        }
    }

    private fun onCustomChecked(
        viewEntity: ViewEntity, compoundButton: CompoundButton, isChecked: Boolean
    ) {
        // If this box is unchecked while the other box is also unchecked, the else branch checks
        // it again. That re-enters this method with true.
        if (isChecked) {

            with(binding) {
                // Unchecking the other box runs its listener with false, which does nothing
                // because this box is now checked.
                secondCheckBox.isChecked = false
            }
            viewEntity.onPreferenceChanges.invoke(BreakFrequency.CUSTOM)

        } else if (!binding.secondCheckBox.isChecked) binding.firstCheckBox.isChecked = true
    }

    private fun onOnceDailyChecked(
        viewEntity: ViewEntity, compoundButton: CompoundButton, isChecked: Boolean
    ) {
        if (isChecked) {

            with(binding) {
                firstCheckBox.isChecked = false
            }
            viewEntity.onPreferenceChanges.invoke(BreakFrequency.ONCE_DAILY)

        } else if (!binding.firstCheckBox.isChecked) binding.secondCheckBox.isChecked = true
    }

    private fun showOnceDaily() {
        with(binding) {
            firstCheckBox.isChecked = true
            secondCheckBox.isChecked = false
        }
    }

    private fun showCustom() {
        with(binding) {
            firstCheckBox.isChecked = false
            secondCheckBox.isChecked = true
        }
    }

    data class ViewEntity(
        val selectedFrequency: BreakFrequency,
        val onPreferenceChanges: (BreakFrequency) -> Unit,
    )
}
