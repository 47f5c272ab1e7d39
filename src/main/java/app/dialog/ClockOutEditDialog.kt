/*
 * Bottom-sheet dialog that lets the user confirm or adjust a clock-out time and passes the result
 * to callback as (millis, changed). onCreate wires the buttons and four NumberPicker wheels (day,
 * hour, minute, AM/PM), then initPickerValues puts the wheels on the current time. Every wheel
 * change goes through updateSelectedTime, which rebuilds selectedMillis from all wheels at once.
 * Edit reveals the wheels, Reset jumps back to the present moment, and Confirm refuses any time
 * later than now. selectedMillis and timeChanged are the shared state that Confirm reads, while
 * the system 24-hour setting and use24HourMinuteList choose which label lists back the wheels.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.extensions.DateUtils
import app.extensions.hideView
import app.extensions.showView
import app.res.ResourceIds
import app.res.ResourceIdsSecondary
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shawnlin.numberpicker.NumberPicker
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

/**
 * minuteStep matters only when use24HourMinuteList is true; a null flag behaves like false
 * everywhere it is tested.
 */
class ClockOutEditDialog(
    private val mContext: Context,
    private var initialMillis: Long,
    private val use24HourMinuteList: Boolean?,
    private val minuteStep: Int,
    private val callback: (Long, Boolean) -> Unit
) : BottomSheetDialog(mContext, ResourceIdsSecondary.clockOutSheetStyle) {
    private lateinit var txtDate: TextView
    private lateinit var btnReset: AppCompatButton
    private lateinit var btnEdit: AppCompatButton
    private lateinit var btnConfirm: Button
    private lateinit var txtErrorMessage: TextView
    /**
     * Stays 0 until a wheel change or Reset sets it, so pressing Confirm first passes 0 to
     * callback together with timeChanged false.
     */
    private var selectedMillis: Long = 0
    private var timeChanged = false
    private var isEditing = false
    /**
     * Filled from getMinuteIntervals(minuteStep) in onCreate only when use24HourMinuteList is
     * true; otherwise it stays empty and the minute wheel uses getMinuteStrings.
     */
    private var minuteLabels = ArrayList<String>()
    /**
     * One label per date from buildDateRange; its size decides whether the day wheel is shown and
     * whether updateSelectedTime reads the day index at all.
     */
    private val dateLabels = ArrayList<String>()
    /**
     * This handler and the other on*Picked handlers ignore picker, oldVal and newVal and re-read
     * every wheel, so the result never depends on which wheel moved.
     */
    private fun onMinutePicked(
        dates: Pair<*, List<Date>>, dayNumberPickerView: NumberPicker,
        hourNumberPickerView: NumberPicker,
        minuteNumberPickerView: NumberPicker,
        use24HourPickerView: NumberPicker, picker: NumberPicker?, oldVal: Int,
        newVal: Int
    ) {
        updateSelectedTime(
            dates.second,
            dayNumberPickerView,
            hourNumberPickerView,
            minuteNumberPickerView,
            use24HourPickerView
        )
    }

    private fun onAmPmPicked(
        dates: Pair<*, List<Date>>, dayNumberPickerView: NumberPicker,
        hourNumberPickerView: NumberPicker,
        minuteNumberPickerView: NumberPicker,
        use24HourPickerView: NumberPicker, picker: NumberPicker?, oldVal: Int,
        newVal: Int
    ) {
        updateSelectedTime(
            dates.second,
            dayNumberPickerView,
            hourNumberPickerView,
            minuteNumberPickerView,
            use24HourPickerView
        )

    }

    /**
     * Combines the day, hour, minute and AM/PM wheel positions into one instant; only the date
     * part of the chosen day survives, because minute, hour, seconds and milliseconds are all
     * overwritten below.
     */
    private fun updateSelectedTime(
        dateList: List<Date>, dayNumberPickerView: NumberPicker,
        hourNumberPickerView: NumberPicker,
        minuteNumberPickerView: NumberPicker,
        use24HourPickerView: NumberPicker
    ) {
        // With a single day label the day wheel is hidden, so today is used instead of indexing
        // dateList.
        val date =
            if (dateLabels.size > 1) dateList[dayNumberPickerView.value] else Calendar.getInstance()
                .apply { add(Calendar.DATE, 0) }.time
        val calendar = Calendar.getInstance()
        calendar.time = date
        if (use24HourMinuteList == true) {
            calendar[Calendar.MINUTE] = minuteLabels[minuteNumberPickerView.value].toInt()
        } else {
            // The wheel index maps straight into getMinuteStrings; a null entry at that index
            // throws on the !!.
            calendar[Calendar.MINUTE] =
                TimeClockHelper.getMinuteStrings()[minuteNumberPickerView.value]!!.toInt()
        }

        // Zeroing seconds and milliseconds keeps selectedMillis on a whole minute.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val hour: Int =
            if (DateFormat.is24HourFormat(mContext)) TimeClockHelper.getTwentyFourHours()[hourNumberPickerView.value].toInt() else TimeClockHelper.getTwelveHours()[hourNumberPickerView.value].toInt()
        val timeString = if (DateFormat.is24HourFormat(mContext)) {
            calendar[Calendar.HOUR_OF_DAY] = hour
            DateUtils.formatDate(calendar.time, "MMM dd, HH:mm")
        } else {
            // Calendar.HOUR runs 0–11, hence hour % 12: a label of 12 with AM/PM index 1 gives
            // HOUR 0 and PM, which is 12:00 noon. Index 0 is AM and 1 is PM, matching Calendar.AM
            // and Calendar.PM.
            calendar[Calendar.HOUR] = hour % 12
            calendar[Calendar.AM_PM] = use24HourPickerView.value
            // An AM or PM marker is lowercased by plain text replacement, so the header reads like
            // "3:07pm".
            DateUtils.formatDateWithPattern(
                calendar.time,
                "MMM dd, h:mma"
            ).replace("AM", "am").replace("PM", "pm")
        }
        txtDate.text = timeString
        // Any wheel change marks the time as changed and clears an earlier future-time error.
        selectedMillis = calendar.timeInMillis
        timeChanged = true
        hideView(txtErrorMessage)
    }

    /**
     * Positions the wheels on the present wall-clock time, not on initialMillis, by formatting now
     * and parsing hour and minute back out of the text. onCreate calls it last, after every
     * wheel's range and labels are set, so the indices chosen here fall inside those ranges.
     */
    private fun initPickerValues(
        hourNumberPickerView: NumberPicker,
        minuteNumberPickerView: NumberPicker,
        use24HourPickerView: NumberPicker,
    ) {
        val cal = Calendar.getInstance()
        var currentClockOutTime: String = if (DateFormat.is24HourFormat(mContext)) {
            DateUtils.formatDate(cal.time, "HH:mm")
        } else {
            DateUtils.formatDateWithPattern(cal.time, "h:mm a").lowercase(Locale.getDefault())
        }
        // Example: 24-hour "15:07" gives timeMin "07" and timeHrs 15; 12-hour "3:07 pm" gives
        // timeMin "07 pm", which is trimmed to "07" below, and timeHrs 3.
        var timeMin: String = currentClockOutTime.split(":".toRegex()).toTypedArray()[1]
        val timeHrs: Int =
            currentClockOutTime.split(":".toRegex()).toTypedArray()[0].toInt()
        if (!DateFormat.is24HourFormat(getContext())) {
            timeMin = timeMin.split(" ".toRegex()).toTypedArray()[0]
        }

        if (use24HourMinuteList != true) {
            for (j in TimeClockHelper.getMinuteStrings().indices) {
                val minuteString = TimeClockHelper.getMinuteStrings()[j]
                // Null entries are skipped; the index whose number equals the current minute
                // becomes the wheel value.
                if (minuteString != null && minuteString.toInt() == timeMin.toInt()) {
                    minuteNumberPickerView.value = j
                }
            }
        } else {
            // Round the current minute to the nearest step of the minute list
            val rollingTimeMin =
                (timeMin.toDouble() / minuteStep).roundToLong().toInt() * minuteStep
            // With step 15, minute 07 rounds to 0 and minute 53 rounds to 60. The flag turns true
            // only when the rounded value is one of minuteLabels; if 60 is not a label, the branch
            // below runs.
            var fallingBackTimeMin = false
            minuteLabels.forEach {
                if (it.toInt() == rollingTimeMin) {
                    minuteNumberPickerView.value = minuteLabels.indexOf(it)
                    fallingBackTimeMin = true
                }
            }


            // Rounded minute not in the list: move on to the next hour, or take the last step
            if (!fallingBackTimeMin) {
                // The hour text is bumped so the hour loop below picks the next hour, e.g. "15:53"
                // becomes "16:53", but the minute wheel is not moved. At hour 23 in 24-hour mode,
                // or 11 and above in 12-hour mode, the hour stays and the minute wheel goes to the
                // last label instead.
                if (DateFormat.is24HourFormat(getContext())) {
                    if (timeHrs < 23) {
                        currentClockOutTime = "${timeHrs + 1}:${timeMin}"
                    } else {
                        minuteNumberPickerView.value = minuteLabels.size - 1
                    }
                } else {
                    if (timeHrs < 11) {
                        // Keeps the am/pm suffix so the AM/PM match below still works, e.g. "10:53
                        // pm" becomes "11:53 pm".
                        currentClockOutTime = "${timeHrs + 1}:${currentClockOutTime.substringAfter(":")}"
                    } else {
                        minuteNumberPickerView.value = minuteLabels.size - 1
                    }
                }
            }
        }
        val displayHours = ArrayList<String>()
        if (DateFormat.is24HourFormat(getContext())) {
            displayHours.addAll(TimeClockHelper.getTwentyFourHours())
        } else {
            displayHours.addAll(TimeClockHelper.getTwelveHours())
            // Only the English am text, lowercased, is searched for in the formatted time; a time
            // string without it selects index 1.
            val amStr = DateFormatSymbols(Locale.ENGLISH).amPmStrings[0]
            var frontPart = amStr.lowercase(Locale.getDefault())
            if (currentClockOutTime.contains(frontPart)) {
                use24HourPickerView.value = 0
            } else {
                use24HourPickerView.value = 1
            }
        }

        // Picks the hour label whose integer equals the leading hour of currentClockOutTime, which
        // may already have been bumped by one above.
        for (j in displayHours.indices) {
            if (displayHours[j].toInt() == currentClockOutTime.split(":".toRegex())
                    .toTypedArray()[0].toInt()
            ) {
                hourNumberPickerView.value = j
            }
        }
    }

    /**
     * Reveals the picker layout and swaps Edit for Reset; selectedMillis is left as it is.
     */
    private fun onEditClicked(layout: RelativeLayout?, view: View?) {
        hideView(btnEdit)
        showView(btnReset)
        isEditing = true
        if (layout != null) {
            showView(layout)
        }
    }

    /**
     * Snaps the selection back to the current moment and counts that as a change, then hides the
     * wheels and restores the Edit button. Wheel positions are not touched, so the next wheel
     * change recomputes from wherever they stand.
     */
    private fun onResetClicked(layout: RelativeLayout?, view: View?) {
        val cal = Calendar.getInstance()
        val timeString = if (DateFormat.is24HourFormat(mContext)) {
            DateUtils.formatDate(cal.time, "MMM dd, HH:mm")
        } else {
            DateUtils.formatDateWithPattern(
                cal.time,
                "MMM dd, h:mma"
            ).replace("AM", "am").replace("PM", "pm")
        }
        txtDate.text = timeString

        selectedMillis = cal.timeInMillis
        timeChanged = true
        isEditing = false
        if (layout != null) {
            hideView(layout)
        }
        showView(btnEdit)
        hideView(btnReset)
        hideView(txtErrorMessage)
    }

    /**
     * A selection later than the moment of the click keeps the sheet open with an error; otherwise
     * the sheet is dismissed before callback receives the selection and the change flag.
     */
    private fun onConfirmClicked(view: View?) {
        if (selectedMillis > Calendar.getInstance().timeInMillis) {
            showView(txtErrorMessage)
            txtErrorMessage.text = LocalizedLabels.translate("clock_out_can_not_be_in_future")
        } else {
            dismiss()
            callback(selectedMillis, timeChanged)
        }
    }

    private fun onDatePicked(
        dates: Pair<*, List<Date>>, dayNumberPickerView: NumberPicker,
        hourNumberPickerView: NumberPicker,
        minuteNumberPickerView: NumberPicker,
        use24HourPickerView: NumberPicker, picker: NumberPicker?, oldVal: Int,
        newVal: Int
    ) {
        updateSelectedTime(
            dates.second,
            dayNumberPickerView,
            hourNumberPickerView,
            minuteNumberPickerView,
            use24HourPickerView
        )
    }

    private fun onHourPicked(
        dates: Pair<*, List<Date>>, dayNumberPickerView: NumberPicker,
        hourNumberPickerView: NumberPicker,
        minuteNumberPickerView: NumberPicker,
        use24HourPickerView: NumberPicker, picker: NumberPicker?, oldVal: Int,
        newVal: Int
    ) {
        updateSelectedTime(
            dates.second,
            dayNumberPickerView,
            hourNumberPickerView,
            minuteNumberPickerView,
            use24HourPickerView
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps do not close the sheet, which leaves Confirm as the way out.
        setCancelable(false)
        findViewById<TextView>(ResourceIds.txtClockOutTitle)?.let {
            it.text = LocalizedLabels.translate("confirm_clock_out_time")
        }
        findViewById<TextView>(ResourceIds.txtClockOutDescription)?.let {
            it.text = LocalizedLabels.translate("edit_clock_out_time_description_v2")
        }
        // These views must exist in the layout; a missing one throws here.
        btnReset = findViewById(ResourceIds.btnReset)!!
        btnEdit = findViewById(ResourceIds.btnEdit)!!
        btnConfirm = findViewById(ResourceIds.btnConfirm)!!
        btnReset.text = LocalizedLabels.translate("reset")
        btnEdit.text = LocalizedLabels.translate("edit")
        btnConfirm.text = LocalizedLabels.translate("confirm")
        txtDate = findViewById(ResourceIds.txtDate)!!
        val cal = Calendar.getInstance()
        // The header starts at the moment onCreate runs, formatted the same way updateSelectedTime
        // formats its result.
        val timeString = if (DateFormat.is24HourFormat(mContext)) {
            DateUtils.formatDate(cal.time, "MMM dd, HH:mm")
        } else {
            DateUtils.formatDateWithPattern(
                cal.time,
                "MMM dd, h:mma"
            ).replace("AM", "am").replace("PM", "pm")
        }
        cal.timeInMillis = initialMillis
        txtDate.text = timeString

        txtErrorMessage = findViewById(ResourceIds.txtErrorMessage)!!
        val layout = findViewById<RelativeLayout>(ResourceIds.layoutTimePickers)
        btnEdit.setOnClickListener { view: View? ->
            onEditClicked(
                layout,
                view
            )
        }
        btnReset.setOnClickListener { view: View? ->
            onResetClicked(
                layout,
                view
            )
        }
        btnConfirm.setOnClickListener(View.OnClickListener { view: View? ->
            onConfirmClicked(view)
            return@OnClickListener
        })
        val tz = TimeZone.getTimeZone("UTC")
        // UTC has a zero offset, so epoch equals initialMillis and pivotDT is that same instant.
        val offset = tz.getOffset(Calendar.getInstance(tz).timeInMillis)
        val epoch = initialMillis - offset
        val pivotDT: Date = Date(epoch)
        // stopDay is tomorrow and startDay is today, both passed through clearTimeOfDay.
        // buildDateRange receives start, pivot and stop, and the date list it returns (the pair's
        // second) feeds the day wheel.
        val stopDay: Calendar = Calendar.getInstance()
        stopDay.add(Calendar.DAY_OF_MONTH, 1)
        TimeClockHelper.clearTimeOfDay(stopDay)
        val startDay = Calendar.getInstance()
        val preFix = TimeClockHelper.clearTimeOfDay(startDay).time
        val preFix2 = stopDay.time
        val dates = TimeClockHelper.buildDateRange(preFix, pivotDT, preFix2)
        dates.second.forEach {
            dateLabels.add(
                DateUtils.formatDate(
                    it,
                    "EEE d MMM"
                )
            )
        }
        val dayNumberPickerView = findViewById<NumberPicker>(ResourceIds.dayPicker)
        val hourNumberPickerView = findViewById<NumberPicker>(ResourceIds.hourPicker)
        val minuteNumberPickerView = findViewById<NumberPicker>(ResourceIds.minutePicker)
        val use24HourPickerView = findViewById<NumberPicker>(ResourceIds.amPmPicker)

        if (use24HourMinuteList == true) {
            minuteLabels = TimeClockHelper.getMinuteIntervals(minuteStep)
        }
        // The day wheel appears only with two or more dates, and it starts on the last one.
        if (dateLabels.size > 1) {
            dayNumberPickerView?.minValue = 0
            dayNumberPickerView?.maxValue = dateLabels.size - 1
            dayNumberPickerView?.displayedValues = dateLabels.toTypedArray()
            dayNumberPickerView?.value = dateLabels.size - 1
            dayNumberPickerView?.let { showView(it) }
        } else {
            dayNumberPickerView?.let { hideView(it) }
        }
        if (DateFormat.is24HourFormat(mContext)) {
            val displayHours = TimeClockHelper.getTwentyFourHours()
            hourNumberPickerView?.minValue = 0
            hourNumberPickerView?.maxValue = displayHours.size - 1
            hourNumberPickerView?.displayedValues = displayHours.toTypedArray()
            use24HourPickerView?.let { hideView(it) }
        } else {
            hourNumberPickerView?.minValue = 0
            hourNumberPickerView?.maxValue = TimeClockHelper.getTwelveHours().size - 1
            hourNumberPickerView?.displayedValues = TimeClockHelper.getTwelveHours().toTypedArray()
            use24HourPickerView?.let { showView(it) }
            use24HourPickerView?.minValue = 0
            // The AM/PM wheel index is written straight into Calendar.AM_PM by updateSelectedTime.
            use24HourPickerView?.maxValue = TimeClockHelper.getAmPmStrings2().size - 1
            use24HourPickerView?.displayedValues = TimeClockHelper.getAmPmStrings2().toTypedArray()
        }

        minuteNumberPickerView?.minValue = 0
        if (use24HourMinuteList == true) {
            minuteNumberPickerView?.maxValue = minuteLabels.size - 1
            minuteNumberPickerView?.displayedValues = minuteLabels.toTypedArray()
        } else {
            // Indices 0–59 look up getMinuteStrings directly in updateSelectedTime and
            // initPickerValues.
            minuteNumberPickerView?.maxValue = 59
            minuteNumberPickerView?.displayedValues = TimeClockHelper.getMinuteStrings()
        }
        // Each listener passes all four wheels with !!, so every wheel must exist once any of them
        // fires.
        dayNumberPickerView?.setOnValueChangedListener { picker, oldVal, newVal ->
            onDatePicked(
                dates,
                dayNumberPickerView,
                hourNumberPickerView!!,
                minuteNumberPickerView!!,
                use24HourPickerView!!,
                picker,
                oldVal,
                newVal
            )
        }

        hourNumberPickerView?.setOnValueChangedListener { picker, oldVal, newVal ->
            onHourPicked(
                dates,
                dayNumberPickerView!!,
                hourNumberPickerView,
                minuteNumberPickerView!!,
                use24HourPickerView!!,
                picker,
                oldVal,
                newVal
            )
        }
        minuteNumberPickerView?.setOnValueChangedListener { picker, oldVal, newVal ->
            onMinutePicked(
                dates,
                dayNumberPickerView!!,
                hourNumberPickerView!!,
                minuteNumberPickerView,
                use24HourPickerView!!,
                picker,
                oldVal,
                newVal
            )
        }
        use24HourPickerView?.setOnValueChangedListener { picker, oldVal, newVal ->
            onAmPmPicked(
                dates,
                dayNumberPickerView!!,
                hourNumberPickerView!!,
                minuteNumberPickerView!!,
                use24HourPickerView,
                picker,
                oldVal,
                newVal
            )
        }

        // The day wheel does not wrap, so scrolling stops at the first and last dates.
        dayNumberPickerView?.setWrapSelectorWheel(false)
        // The !! here requires the hour, minute and AM/PM wheels to exist, even in 24-hour mode
        // where the AM/PM wheel is hidden.
        initPickerValues(hourNumberPickerView!!, minuteNumberPickerView!!, use24HourPickerView!!)
    }
}
