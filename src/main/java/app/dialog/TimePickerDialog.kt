/*
 * Shows a bottom-sheet time picker made of hour, minute and optional AM/PM wheels, and passes the
 * chosen time as a string to callback when Select is pressed. onCreate picks 24-hour or 12-hour
 * wheels from the device setting and fills them from TimeClockHelper lists. If an initial time is
 * given, it parses that time into wheel positions. Every scroll-idle or value-change event on any
 * wheel rebuilds selectedTime from all three wheels, and Select only reads it. Cancelling just
 * closes the sheet, so callback is not called.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.R
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.ui.numberpicker.ScrollIdleListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shawnlin.numberpicker.NumberPicker
import java.util.Locale

class TimePickerDialog(
        mContext: Context,
        private val initialTime: String?,
        private val titleResId: Int?,
        private val callback: (String) -> Unit
) : BottomSheetDialog(mContext, R.style.TimePickerSheetTheme), DialogInterface.OnCancelListener {
    /**
     * Parts of the last computed time. selectedTime is the string handed to callback, and only
     * updateSelectedTime fills it.
     */
    private var selectedHour : String = "00"
    private var selectedMinute : String = "00"
    private var selectedAmPm : String = "am"
    private var selectedTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog is its own cancel listener. onCancel is empty, so a back press or outside
        // touch closes the sheet without reporting a time.
        setOnCancelListener(this)
        setCancelable(true)

        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        // Expanded and fitted to content so all wheels show without dragging.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(bottomSheet).isFitToContents = true

        val timeViewTitle = findViewById<TextView>(R.id.timePickerTitle)
        // Falls back to the default picker title when no resource id is passed.
        timeViewTitle?.text = LocalizedLabels.translateId(titleResId ?: R.string.time_picker_title)

        val selectButton = findViewById<AppCompatButton>(R.id.selectTimeButton)!!
        selectButton.text = LocalizedLabels.translate("select")

        val hoursPicker  = findViewById<NumberPicker>(R.id.hoursPicker)!!
        val minutesPicker  = findViewById<NumberPicker>(R.id.minutesPicker)!!
        val amPmPicker = findViewById<NumberPicker>(R.id.amPmPicker)!!

        amPmPicker.visibility = View.VISIBLE

        // 24-hour mode hides the AM/PM wheel; 12-hour mode shows it with amPmStrings2 labels. In
        // both modes a wheel's value is an index into its displayed list.
        if (DateFormat.is24HourFormat(context)) {
            hoursPicker.minValue = 0
            hoursPicker.maxValue = TimeClockHelper.twentyFourHours.size - 1
            hoursPicker.displayedValues = TimeClockHelper.twentyFourHours.toTypedArray()
            amPmPicker.visibility = View.GONE
        } else {
            hoursPicker.minValue = 0
            hoursPicker.maxValue = TimeClockHelper.twelveHours.size - 1
            hoursPicker.displayedValues = TimeClockHelper.twelveHours.toTypedArray()
            amPmPicker.visibility = View.VISIBLE
            amPmPicker.minValue = 0
            amPmPicker.maxValue = TimeClockHelper.amPmStrings2.size - 1
            amPmPicker.displayedValues = TimeClockHelper.amPmStrings2.toTypedArray()
        }

        // Minute indices 0 to 59 are shown with the minuteStrings labels.
        minutesPicker.minValue = 0
        minutesPicker.maxValue = 59
        minutesPicker.displayedValues = TimeClockHelper.minuteStrings

        selectButton.setOnClickListener { view -> onSelectClicked(this, view) }

        // Both listeners only recompute the selected time, and the same instances serve all three
        // wheels.
        val scrollListener = ScrollIdleListener { scrollState ->
            onPickersScrolled(this, hoursPicker, minutesPicker, amPmPicker, scrollState)
        }

        val valueChangedListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            onPickerValueChanged(this, hoursPicker, minutesPicker, amPmPicker, picker, oldVal, newVal)
        }

        hoursPicker.setOnScrollListener(scrollListener)
        hoursPicker.setOnValueChangedListener(valueChangedListener)
        minutesPicker.setOnScrollListener(scrollListener)
        minutesPicker.setOnValueChangedListener(valueChangedListener)
        amPmPicker.setOnScrollListener(scrollListener)
        amPmPicker.setOnValueChangedListener(valueChangedListener)

        // With a null initialTime the wheels stay at their defaults, and selectedTime keeps its
        // initial value until a wheel moves.
        if (initialTime != null) {
            // A blank string becomes midnight in the current format, 00:00 or 00:00am.
            var time = if (initialTime.isBlank()) {
                if (DateFormat.is24HourFormat(context)) "00:00"
                else "00:00am"
            } else initialTime

            setPickersFromTime(hoursPicker, minutesPicker, amPmPicker, time)
            // Computes selectedTime from the new positions so that Select works even if the user
            // never touches a wheel.
            updateSelectedTime(hoursPicker, minutesPicker, amPmPicker)

        }
    }

    private fun updateSelectedTime(
        hoursPicker: NumberPicker,
        minutesPicker: NumberPicker,
        amPmPicker: NumberPicker
    ) {
        // In 24-hour mode the result is the zero-padded hour and minute indices. In 12-hour mode
        // the hour label comes from twelveHours at the wheel index, followed by the minute and the
        // lowercased AM/PM text. amPmStrings2 is read in both modes, but only the 12-hour string
        // uses it.
        selectedHour = "%02d".format(hoursPicker.value)
        selectedMinute = "%02d".format(minutesPicker.value)
        selectedAmPm = TimeClockHelper.amPmStrings2[amPmPicker.value].lowercase(Locale.getDefault())
        selectedTime = if (DateFormat.is24HourFormat(context)) {
            "${selectedHour}:${selectedMinute}"
        } else {
            "${TimeClockHelper.twelveHours[hoursPicker.value]}:${selectedMinute}${selectedAmPm}"
        }
    }

    override fun onCancel(dialog: DialogInterface?) {
    }

    private fun setPickersFromTime(
        hoursPicker: NumberPicker,
        minutesPicker: NumberPicker,
        amPmPicker: NumberPicker,
        time: String
    ) {
        // Example in 12-hour mode: 07:30pm splits at the colon into 07 and 30pm. hours becomes 7,
        // minutes keeps only the digits (30) and amPm keeps only the non-digits (pm), which
        // selects index 1. In 24-hour mode the minute part is used as is, so 07:30 gives 7 and 30.
        val hours = time.split(Regex(":"))[0].toInt()
        val minutes = time.split(Regex(":"))[1].let {
            if (DateFormat.is24HourFormat(context)) {
                it // no filtering
            }
            else {
                Regex("\\D").replace(it, "")
            }
        }
        val amPm = time.split(Regex(":"))[1].replace(Regex("\\d"), "")

        if (!DateFormat.is24HourFormat(context)) {
            var index = 0
            // Only an exact lowercase am maps to index 0; any other suffix maps to 1.
            if (amPm == "am") {
                index = 0
            } else {
                index = 1
            }
            amPmPicker.value = index
        }
        // The parsed hour and minute are set directly as wheel indices.
        hoursPicker.value = hours
        minutesPicker.value = minutes.toInt()

    }

    companion object {
        private fun onSelectClicked(dialog: TimePickerDialog, view: View) {
            // Passes the most recently computed selectedTime and then closes the sheet.
            dialog.callback.invoke(dialog.selectedTime)
            dialog.dismiss()
        }

        private fun onPickersScrolled(
            dialog: TimePickerDialog,
            hoursPicker: NumberPicker,
            minutesPicker: NumberPicker,
            amPmPicker: NumberPicker,
            scrollState: Int
        ) {
            dialog.updateSelectedTime(hoursPicker, minutesPicker, amPmPicker)
        }

        private fun onPickerValueChanged(
            dialog: TimePickerDialog,
            hoursPicker: NumberPicker,
            minutesPicker: NumberPicker,
            amPmPicker: NumberPicker,
            picker: NumberPicker?,
            oldVal: Int,
            newVal: Int
        ) {
            dialog.updateSelectedTime(hoursPicker, minutesPicker, amPmPicker)
        }
    }
}
