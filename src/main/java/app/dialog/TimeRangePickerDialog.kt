/*
 * Wires two TimePickers found in a content view that the caller sets, and seeds them from existing
 * timestamps. On the set button, each picker is turned into minutes since midnight, optionally
 * rounded, and formatted both for display and for storage.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.format.DateFormat
import android.widget.TextView
import android.widget.TimePicker
import app.config.LocalizedLabels
import tech.branozo.atto.R

/**
 * Picks a clock in / clock out range on one day. The caller gives the content view
 * (dialog_time_range_picker); showTimeRange opens it on the given range, and its set button hands
 * back two pairs (shown text, "date HH:mm:ss", today without a date) through loadedState. With timesheet rounding on,
 * minutes are rounded to the nearest roundingIncrement.
 */
class TimeRangePickerDialog(
    context: Context,
    private val showSeconds: Boolean,
    private val isTimesheetRounding: Boolean?,
    private val roundingIncrement: Int?,
    private val startLabel: String? = null,
    private val endLabel: String? = null,
    private val loadedState: (Pair<String, String>, Pair<String, String>) -> Unit,
) : Dialog(context) {

    fun showTimeRange(
        date: String?,
        current: String?,
        start: Pair<String, String>?,
        end: Pair<String, String>?,
        isEnd: Boolean,
    ) {
        // The non-null assertions throw if these ids are absent, so setContentView with the right
        // layout must come before showTimeRange.
        val startPicker = findViewById<TimePicker>(R.id.startTimePicker)!!
        val endPicker = findViewById<TimePicker>(R.id.endTimePicker)!!
        val is24Hour = DateFormat.is24HourFormat(context)
        startPicker.setIs24HourView(is24Hour)
        endPicker.setIs24HourView(is24Hour)
        setPicker(startPicker, start?.second)
        setPicker(endPicker, end?.second)
        (if (isEnd) endPicker else startPicker).requestFocus()
        findViewById<TextView>(R.id.btnSetTimes)!!.apply {
            // With neither label set, the button shows the translated save text. With one label it
            // shows just that label, and with both it shows "start - end".
            text = listOfNotNull(startLabel, endLabel).joinToString(" - ").ifEmpty { LocalizedLabels.translate("save") }
            setOnClickListener { onSet(date, startPicker, endPicker, is24Hour) }
        }
        show()
    }

    private fun setPicker(picker: TimePicker, value: String?) {
        // Takes the text after the first space, or the whole string if there is no space, so both
        // "yyyy-MM-dd HH:mm:ss" and "HH:mm" work. A null value, or one with fewer than two parts,
        // leaves the picker at its current time.
        val time = value?.substringAfter(' ')?.split(":") ?: return
        if (time.size < 2) return
        picker.hour = time[0].toInt()
        picker.minute = time[1].toInt()
    }

    private fun onSet(date: String?, startPicker: TimePicker, endPicker: TimePicker, is24Hour: Boolean) {
        loadedState(pair(date, startPicker, is24Hour), pair(date, endPicker, is24Hour))
        dismiss()
    }

    private fun pair(date: String?, picker: TimePicker, is24Hour: Boolean): Pair<String, String> {
        var minutes = picker.hour * 60 + picker.minute
        val step = roundingIncrement ?: 0
        if (isTimesheetRounding == true && step > 0) {
            // Rounds to the nearest step, with halves going up, then caps at 23:59 so a value near
            // midnight cannot roll into the next day. With step 15: 10:07 (607) gives 614/15*15 =
            // 600, which is 10:00. 10:08 gives 615, which is 10:15. 23:55 gives 1440, which is
            // capped to 1439 (23:59).
            minutes = ((minutes + step / 2) / step * step).coerceAtMost(24 * 60 - 1)
        }
        val hour = minutes / 60
        val minute = minutes % 60
        val shown = if (is24Hour) "%02d:%02d".format(hour, minute)
        else "%d:%02d %s".format(if (hour % 12 == 0) 12 else hour % 12, minute, if (hour < 12) "am" else "pm")
        // The stored value always ends in ":00" seconds. Without a date, today's date is formatted
        // in the device's local time.
        return Pair(shown, "${date ?: DateFormat.format("yyyy-MM-dd", java.util.Date())} %02d:%02d:00".format(hour, minute))
    }
}
