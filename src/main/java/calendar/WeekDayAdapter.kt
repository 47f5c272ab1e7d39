/*
 * Shows each date in week.days as one cell, with the first letter of its English weekday name and
 * its day of month. Each cell gets one of three styles. It is dimmed to half opacity when past
 * dates are disabled and the date is before currentTime. It is highlighted when the date is in
 * selectedDates, and plain otherwise.
 */
package calendar

import tech.branozo.atto.R.drawable as CalendarDrawables
import tech.branozo.atto.R.id as CalendarIds
import tech.branozo.atto.R.layout as CalendarLayouts
import calendarmodel.WeekModel
import tech.branozo.atto.R.color as CalendarColors

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class WeekDayAdapter(
    private val context: Context,
    private var week: WeekModel,
    private val disablePast: Boolean,
    private var currentTime: Date,
    private val selectedDates: ArrayList<Date>
) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val date = getItem(position)
        // A recycled view is reused as is, and a new cell is inflated without a parent.
        val convertView = convertView ?: LayoutInflater.from(context).inflate(CalendarLayouts.weekDayItem, null)
        val dateFormatForDay = SimpleDateFormat("dd", Locale.ENGLISH)
        val dateFormatForMonth = SimpleDateFormat("EEEE", Locale.ENGLISH)
        val innerCellLayout=convertView.findViewById<LinearLayout>(CalendarIds.dayCell)!!
        val cellNumber = convertView.findViewById<TextView>(CalendarIds.dayNumber)
        val cellName = convertView.findViewById<TextView>(CalendarIds.dayName)
        // For example, a Wednesday formats as "Wednesday" and shows as "W".
        cellName.text = dateFormatForMonth.format(date).substring(0..0)
        // The day pattern is zero-padded, so converting through Int drops the leading zero: "07"
        // shows as "7".
        cellNumber.text = dateFormatForDay.format(date.time).toInt().toString()

        // Dates before the current time are dimmed when past dates are disabled
        if (disablePast && (disablePast && date < currentTime)) {
            innerCellLayout.setBackgroundResource(0)
            cellNumber.setTextColor(ContextCompat.getColor(context, CalendarColors.dayText))
            cellName.setTextColor(ContextCompat.getColor(context, CalendarColors.dayText))
            cellNumber.alpha = 0.5f
            cellName.alpha = 0.5f
        } else {
            // Matching uses Date equality, so a selected date must equal the cell's date to the
            // millisecond.
            if (selectedDates.contains(date)) {
                innerCellLayout.setBackgroundResource(CalendarDrawables.selectedDayBackground)
                cellNumber.setTextColor(ContextCompat.getColor(context, CalendarColors.selectedDayText))
                cellName.setTextColor(ContextCompat.getColor(context, CalendarColors.selectedDayText))
            } else {
                // Background and colors are reset because a recycled view may still carry selected
                // styling.
                innerCellLayout.setBackgroundResource(0)
                cellNumber.setTextColor(ContextCompat.getColor(context, CalendarColors.dayText))
                cellName.setTextColor(ContextCompat.getColor(context, CalendarColors.dayText))
            }
        }
        return convertView
    }

    override fun getItem(position: Int): Date {
        return week.days[position]
    }

    override fun getCount(): Int {
        return week.days.size
    }

    override fun getItemId(position: Int): Long {
        return 0
    }
}
