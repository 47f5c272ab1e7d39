/*
 * Edits a break length held as a whole number of minutes, shown as a summary text and through an
 * expandable pair of hour and minute pickers. bind sets the summary from formatBreakTime and wires
 * the body click. Each click swaps in the arrow drawable, animates it from the expanded state
 * before the toggle, toggles the section and reloads the pickers from the ViewEntity. Both picker
 * listeners combine the two values back into minutes and pass the total to onBreakTimeChanged, so
 * the caller owns the value.
 */
package tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.binding.ExpandableItemBinding2
import app.ui.binding.TimePickerBinding
import app.extensions.hideView
import app.res.DrawableRes

class BreakTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        ExpandableItemBinding2.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        with(binding) {
            bodyText.setText(viewEntity.formatBreakTime())
            bodyLayout.setOnClickListener { view ->
                handleClick(view, viewEntity)
            }
        }
    }

    /**
     * Called before the toggle, so a collapsed section that is about to open turns the arrow to
     * -180 degrees, and an open one turns it back to 0.
     */
    private fun rotateArrow(isExpanded: Boolean, view: ImageView) {
        if (!isExpanded) view.animate().rotation(-180f).start()
        else view.animate().rotation(0f).start()
    }

    private fun handleClick(view: View, viewEntity: ViewEntity) {
        bindEntity(viewEntity = viewEntity)
    }


    private fun bindEntity(viewEntity: ViewEntity) {
        with(binding) {
            val breakTimeArrow = this.breakTimeArrow
            breakTimeArrow.setImageDrawable(
                ContextCompat.getDrawable(this@BreakTimeView.context, DrawableRes.arrow)
            )
            rotateArrow(expandableLayout.isExpanded, breakTimeArrow)
            expandableLayout.setExpanded(!expandableLayout.isExpanded)
            with(breakTimeNumberPickerView) {
                minutesPicker.minValue = 0
                minutesPicker.maxValue = 24 - 1

                secondsPicker.minValue = 0
                secondsPicker.maxValue = 59

                AMPM.hideView()
                // The total splits into whole hours and leftover minutes, e.g. 90 gives 1 and 30.
                minutesPicker.value = (viewEntity.breakTime ?: 0) / 60
                secondsPicker.value = (viewEntity.breakTime ?: 0) % 60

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
        // This reverses the split in bindEntity: 1 hour and 30 minutes give 90.
        val newBreakTime = minutesPicker.value * 60 + secondsPicker.value
        viewEntity.onBreakTimeChanged.invoke(newBreakTime)
    }

    private fun TimePickerBinding.onMinuteChanged(viewEntity: ViewEntity) {
        val newBreakTime = minutesPicker.value * 60 + secondsPicker.value
        viewEntity.onBreakTimeChanged.invoke(newBreakTime)
    }


    data class ViewEntity(
        val breakTime: Int?,
        val onBreakTimeChanged: (breakTimeValue: Int) -> Unit,
    ) {

        /**
         * With a null breakTime both parts are 0, matching the picker's starting position.
         */
        fun formatBreakTime(): String {
            val hours = (breakTime ?: 0) / 60
            val minutes = (breakTime ?: 0) % 60

            val formattedHours = hours.toString().padStart(2, '0')
            val formattedMinutes = minutes.toString().padStart(2, '0')

            // Zero parts are dropped: 45 gives "45min", 120 gives "02h" and 90 gives "01h 30min".
            // A value of 0 gives "00min" because the hours test comes first.
            return when {
                hours == 0 -> "${formattedMinutes}min"
                minutes == 0 -> "${formattedHours}h"
                else -> "${formattedHours}h ${formattedMinutes}min"
            }
        }
    }
}
