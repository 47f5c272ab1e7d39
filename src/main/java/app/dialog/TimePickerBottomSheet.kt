/*
 * Shows a bottom sheet with hour and minute wheels and reports the chosen time as a zero-padded
 * "hours:minutes" string. Both wheels hand their scroll and value-change events to a
 * ScrollIdleListener. Its callbacks rebuild selectedTime from both wheels' current values. The
 * select button and any cancel both pass selectedTime to the callback when it is set, so
 * cancelling still delivers the last time shown. An initial time, when given, is applied to the
 * wheels and copied into selectedTime at once.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shawnlin.numberpicker.NumberPicker
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.ui.numberpicker.ScrollIdleListener
import res.R
import app.resources.MaterialIds

class TimePickerBottomSheet(
    mContext: Context,
    private val initialTime: String?,
    private val title: String?,
    private val callback: (String) -> Unit
) : BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme), DialogInterface.OnCancelListener {
    /**
     * pickedTime, hours and minutes only hold intermediate values for updateTime. selectedTime is
     * what gets reported, and it stays null until a wheel event if initialTime is null.
     */
    private var pickedTime: String = ""
    private var hours: String = "00"
    private var minutes: String = "00"
    private var selectedTime: String? = null

    /**
     * Registered as this dialog's own cancel listener in onCreate, so a back press or other cancel
     * reports the current selection instead of discarding it.
     */
    override fun onCancel(dialog: DialogInterface) {
        selectedTime?.let { callback(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnCancelListener(this)
        setCancelable(true)
        val bottomSheet = findViewById<FrameLayout>(MaterialIds.design_bottom_sheet)
        // setState and setSkipCollapsed are called on the sheet's behavior before any content is set up; the
        // design_bottom_sheet container must exist here or the !! throws.
        BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true)

        val titleText: TextView? = findViewById(R.id.title_text)
        titleText?.text = title

        val button: AppCompatButton = findViewById(R.id.select_button)!!
        button.text = LocalizedLabels.get("select")

        val hoursPicker: NumberPicker = findViewById(R.id.hours_picker)!!
        val minutesPicker: NumberPicker = findViewById(R.id.minutes_picker)!!

        hoursPicker.minValue = 0
        // The hour wheel's range follows the size of the list from getTwentyFourHours, and its
        // values are indexes into that list of labels.
        hoursPicker.maxValue = TimeClockHelper.getTwentyFourHours().size - 1
        hoursPicker.displayedValues = TimeClockHelper.getTwentyFourHours().toTypedArray()
        minutesPicker.minValue = 0
        minutesPicker.maxValue = 59
        minutesPicker.displayedValues = TimeClockHelper.minuteStrings

        button.setOnClickListener(View.OnClickListener { v: View ->
            handleConfirm(v)
        })

        val scrollHours = ScrollIdleListener { scrollState ->
            onHoursChanged(hoursPicker, minutesPicker, scrollState)
        }
        hoursPicker.setOnScrollListener(scrollHours)
        hoursPicker.setOnValueChangedListener(scrollHours)

        val scrollMinutes = ScrollIdleListener { scrollState ->
            onMinutesChanged(hoursPicker, minutesPicker, scrollState)
        }
        minutesPicker.setOnScrollListener(scrollMinutes)
        minutesPicker.setOnValueChangedListener(scrollMinutes)

        initialTime?.let {
            // A blank initial time falls back to "00:00". updateTime then stores the time, so
            // pressing select without touching a wheel still reports it.
            applyTime(hoursPicker, minutesPicker, if (it.isBlank()) "00:00" else it)
            updateTime(hoursPicker, minutesPicker)
        }
    }

    private fun handleConfirm(v: View) {
        selectedTime?.let { callback(it) }
        dismiss()
    }

    private fun onHoursChanged(hours: NumberPicker, minutes: NumberPicker, scrollState: Int) {
        updateTime(hours, minutes)
    }

    private fun onMinutesChanged(hours: NumberPicker, minutes: NumberPicker, scrollState: Int) {
        updateTime(hours, minutes)
    }

    private fun updateTime(hours: NumberPicker, minutes: NumberPicker) {
        // Formats the wheel values, not their displayed labels; values 7 and 5 give "07:05".
        this.hours = "%02d".format(hours.value)
        this.minutes = "%02d".format(minutes.value)
        pickedTime = "${this.hours}:${this.minutes}"
        selectedTime = pickedTime
    }

    // Expects the time as "hours:minutes"
    private fun applyTime(hours: NumberPicker, minutes: NumberPicker, time: String) {
        // Splits on the colon, so "9:30" gives 9 and 30. A string with no colon throws an index
        // exception, and a non-numeric part throws NumberFormatException.
        val hoursFromTime =
            time.split(":".toRegex())[0].toInt()
        val minutesFromTime =
            time.split(":".toRegex())[1].toInt()

        hours.value = hoursFromTime
        minutes.value = minutesFromTime
    }
}
