/*
 * A settings row with a switch, two expandable sections and a minute picker, all driven by
 * setViewEntity. The switch expands or collapses the first section and reports its state. Tapping
 * the details area toggles the second section. Picking a minute reports it and rewrites the
 * subtitle. The picker's range and labels come from TimeClockHelper.minuteStrings at construction,
 * so its values are indices into that list.
 */
package tech.branozo.atto.ui.widgets.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ExpandableItemBinding
import com.shawnlin.numberpicker.NumberPicker
import app.timeclock.TimeClockHelper
import app.extensions.setVisibleWhen

class SettingsRemindersSwitchExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: ExpandableItemBinding = ExpandableItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        with(binding) {

            headerSection.secondsPicker.setVisibleWhen { isAmPmFixed() }

            headerSection.hoursPicker.setVisibleWhen { isHourFixed() }

            // The values run from 0 to the last index of minuteStrings, and each one is shown as
            // the string at that index.
            headerSection.minutesPicker.minValue = 0
            headerSection.minutesPicker.maxValue = TimeClockHelper.minuteStrings.size - 1
            headerSection.minutesPicker.displayedValues = TimeClockHelper.minuteStrings
        }
    }

    data class ViewEntity(
        val mainTitle: String,
        val expandedTitle: String,
        val expandedValue: String,
        val switchChecked: Boolean,
        val isExpanded: Boolean,
        val onSwitchCheckedChange: (Boolean) -> Unit,
        val onTimeChanged : (Int, Int) -> Unit
    )

    fun setViewEntity(viewEntity: ViewEntity) {
        with(binding) {

            footerSection.switchTitle.text = viewEntity.mainTitle
            titleText.text = viewEntity.expandedTitle

            // expandedValue is read as hours:minutes. For example, 7:30 gives the subtitle 30 min
            // and, further down, sets the hours picker to 7 and the minutes picker to 30. Off has
            // no colon, so it is shown unchanged.
            val timeList = viewEntity.expandedValue.split(":")

            if (timeList.size == 2) {
                subtitleText.text = formatMinutes(timeList[1])
            } else {
                subtitleText.text = viewEntity.expandedValue
            }

            // The state is set before the new listener is attached, so this call does not report
            // it through onSwitchCheckedChange.
            footerSection.listPageSwitcher.isChecked = viewEntity.switchChecked

            footerSection.listPageSwitcher.setOnCheckedChangeListener { button, isChecked ->
                onSwitchToggled(viewEntity, button, isChecked)
            }
            detailsLayout.setOnClickListener {
                onExpandClicked(it)
            }
            firstExpandable.setExpanded(viewEntity.isExpanded)
            // The arrow reflects the second section's state at binding time, not the first
            // section's state just set above.
            arrowIcon.rotation = if (secondExpandable.isExpanded) 180f else 0f

            headerSection.minutesPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                onMinutePicked(viewEntity, picker, oldVal, newVal)
            }
            // With more than one part, both parts must parse as Int, or toInt throws
            // NumberFormatException. A value like 1:2:3 is shown raw in the subtitle but still
            // sets the pickers to 1 and 2.
            if (timeList.size > 1) {
                headerSection.hoursPicker.value = viewEntity.expandedValue.split(":")[0].toInt()
                headerSection.minutesPicker.value = viewEntity.expandedValue.split(":")[1].toInt()
            }
        }
    }

    private fun isHourFixed(): Boolean {
        return false
    }

    private fun isAmPmFixed(): Boolean {
        return false
    }

    private fun onSwitchToggled(viewEntity: ViewEntity, button: CompoundButton, isChecked: Boolean) {
        with(binding){
            firstExpandable.setExpanded(isChecked)
            viewEntity.onSwitchCheckedChange.invoke(isChecked)
        }
    }

    private fun onExpandClicked(it: View?) {
        with(binding){
            secondExpandable.toggle()
        }
    }

    private fun onMinutePicked(viewEntity: ViewEntity, picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // newVal is the picker index, not the displayed string. It is passed as the second
        // argument and shown in the subtitle, so index 5 becomes 5 min.
        viewEntity.onTimeChanged.invoke(0, newVal)
        binding.subtitleText.text = formatMinutes(newVal.toString())
    }

    private fun formatMinutes(input: String) = "$input min"
}
