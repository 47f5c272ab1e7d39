/*
 * Edits a break interval kept as an "HH:MM" string, shown as text and through an expandable pair
 * of number pickers. bind writes the text and wires the footer click. Each click toggles the
 * section and reloads the pickers from the ViewEntity given to the last bind. Every picker change
 * rebuilds the full string from both pickers and passes it to onEveryChanged, so the view stores
 * no value of its own.
 */
package tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ExpandableSectionBinding
import app.ui.binding.TimePickerBinding
import app.extensions.hideView

class BreakEveryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ExpandableSectionBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        with(binding) {
            // A null value shows as empty text here, while the pickers below read it as 00:00.
            detailTwo.setText(viewEntity.every.orEmpty())
            footerLayout.setOnClickListener { view ->
                handleEditClick(view, viewEntity)
            }
        }
    }

    private fun handleEditClick(view: View, viewEntity: ViewEntity) {
        bindEveryEntity(viewEntity = viewEntity)
    }

    private fun formatTime(hours: Int, minutes: Int): String {
        // Two-digit padding keeps the "HH:MM" shape, e.g. 7 and 5 give "07:05".
        val formattedHours = hours.toString().padStart(2, '0')
        val formattedMinutes = minutes.toString().padStart(2, '0')
        return "$formattedHours:$formattedMinutes"
    }

    private fun bindEveryEntity(viewEntity: ViewEntity) {
        with(binding) {
            expandableLayout.setExpanded(!expandableLayout.isExpanded)
            with(numberPickerView) {
                minutesPicker.minValue = 0
                // minutesPicker holds the hour part, 0 to 23, and secondsPicker holds the minute
                // part, 0 to 59, in the order formatTime takes them.
                minutesPicker.maxValue = 24 - 1

                secondsPicker.minValue = 0
                secondsPicker.maxValue = 59

                AMPM.hideView()
                // Part 0 of the split gives the hours and part 1 the minutes, e.g. "01:30" gives 1
                // and 30; a missing or non-numeric part becomes 0.
                minutesPicker.value = viewEntity.every?.split(":")?.getOrNull(0)?.toIntOrNull() ?: 0
                secondsPicker.value = viewEntity.every?.split(":")?.getOrNull(1)?.toIntOrNull() ?: 0

                minutesPicker.setOnValueChangedListener { _, _, _ ->
                    onHourChanged(viewEntity)
                }
                secondsPicker.setOnValueChangedListener { _, _, _ ->
                    onMinuteChanged(viewEntity)
                }
            }
        }
    }

    private fun TimePickerBinding.onHourChanged(viewEntity: ViewEntity) {
        val newEveryValue = formatTime(minutesPicker.value, secondsPicker.value)
        viewEntity.onEveryChanged.invoke(newEveryValue)
    }

    private fun TimePickerBinding.onMinuteChanged(viewEntity: ViewEntity) {
        val newEveryValue = formatTime(minutesPicker.value, secondsPicker.value)
        viewEntity.onEveryChanged.invoke(newEveryValue)
    }


    data class ViewEntity(
        val every: String?,
        val onEveryChanged: (everyValue: String) -> Unit,
    )

}
