/*
 * Shows a full-screen, non-cancelable picker where the user picks a date range in one of two ways:
 * tapping start and end days on a CalendarPickerView in range mode, or tapping a preset filter in
 * a RecyclerView. Both paths write the shared startDate, endDate and selectingStart fields and the
 * summary in txtDates, and they re-initialise the calendar so its highlight matches. Show results
 * passes the two dates to the selectedDates callback and dismisses. Clear resets everything, and
 * close dismisses without calling back. An optional selectedRange string pre-fills the calendar
 * and summary in onCreate.
 */
package daterange

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.extensions.DateUtils
import app.extensions.showToast
import utils.RecyclerItemClickListener
import tech.branozo.atto.R.color as ColorRes
import app.res.LayoutRes
import app.res.ResourceIds
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import com.squareup.timessquare.CalendarPickerView
import com.squareup.timessquare.DefaultDayViewAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate

/**
 * minDate and maxDate bound every calendar init, today is only the first scroll target, and
 * weekStart is read only by computeWeekRange. selectedRange, when not null, must be two yyyy-MM-dd
 * dates joined by a slash.
 */
class DateRangeDialog(private val context: Context,
                      private val weekStart:Int,
                      private val selectedRange:String?,
                      private val minDate:Date,
                      private val maxDate:Date,
                      private val today: Date,
                      private val selectedDates: (Date?, Date?) -> Unit) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    /**
     * True while the next calendar tap should set the start. It turns false after a start is
     * picked or a preset is applied, and true again on unselect or clear.
     */
    private var selectingStart = true
    /**
     * Holds the range handed to the callback. The end stays null after a single-day preset or
     * after only one calendar tap.
     */
    private var startDate:Date? = null
    private var endDate:Date? = null
    /**
     * Assigned first in onCreate, because the listeners and updateDatesText all write to it.
     */
    private lateinit var txtDates: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes.dialog_date_range)

        txtDates = findViewById(ResourceIds.txt_dates)

        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, ColorRes.dialog_background)))
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // With cancel disabled, the back key does not dismiss, so the dialog closes only through
        // show results or the close icon.
        setCancelable(false)

        val showResultsBtn:Button = findViewById(ResourceIds.btn_show_results)
        val clearBtn:TextView = findViewById(ResourceIds.txt_clear)
        showResultsBtn.text = LocalizedLabels.instance.translate("show_results")
        clearBtn.text = LocalizedLabels.instance.translate("clear")

        val weekDaysContainer:LinearLayout = findViewById(ResourceIds.week_days_container)
        // The headers start at the locale's first day of week, not at weekStart. DayOfWeek plus
        // wraps Sunday to Monday, so seven steps name each day once, e.g. Sunday through Saturday
        // for a Sunday-first locale.
        var weekDay = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        for (i in 0 until DayOfWeek.values().size) {
            val weekDayView = LayoutInflater.from(context).inflate(LayoutRes.item_week_day, weekDaysContainer, false)
            weekDayView.findViewById<TextView>(ResourceIds.txt_week_day).text = weekDay.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            weekDaysContainer.addView(weekDayView)
            weekDay += 1
        }

        //Get the TypeFaces
        val roboto: Typeface? = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val robotoNormal: Typeface? = Typeface.create("sans-serif", Typeface.NORMAL)

        val stubView = findViewById<ViewStub>(ResourceIds.calendar_stub)
        stubView.inflate()

        val calendarView = findViewById<CalendarPickerView>(ResourceIds.calendar_view)

        val filtersRecyclerView = findViewById<RecyclerView>(ResourceIds.filters_recycler_view)
        // The adapter and the row click handler below share the companion's filters list, so a
        // flag set through the adapter is later seen by onFilterClicked.
        val adapter = RangeFilterAdapter(context, filters)
        filtersRecyclerView.adapter = adapter

        //SetClick Listeners
        clearBtn.setOnClickListener {
            clearSelection(adapter, calendarView, it)
        }

        calendarView.setCustomDayView(DefaultDayViewAdapter())
        calendarView.decorators = emptyList()
        calendarView.setTitleTypeface(roboto)
        calendarView.setDateTypeface(robotoNormal)

        // Stays empty when no range was passed, so the calendar opens with nothing selected.
        var selected:List<Date> = ArrayList<Date>()
        if (selectedRange != null) {
            // Expects the shape yyyy-MM-dd/yyyy-MM-dd. A string with no slash makes splitRange[1]
            // throw, and an unparseable part makes the !! below throw.
            val splitRange = selectedRange.split("/")
            val start = splitRange[0]
            val end = splitRange[1]
            startDate = DateUtils.parseDate(start, "yyyy-MM-dd")
            endDate = DateUtils.parseDate(end, "yyyy-MM-dd")
            //add the dates to the list
            selected = arrayListOf(startDate!!, endDate!!)
            // Both parts are shown as MMM dd joined by a dash, the same shape that the end-date
            // branch and updateDatesText build.
            txtDates.text = DateUtils.reformatDate(start, "yyyy-MM-dd", "MMM dd") + " - " + DateUtils.reformatDate(end, "yyyy-MM-dd", "MMM dd")
        }

        // Range mode with the parsed pair highlights both ends and the days between them.
        calendarView.init(minDate, maxDate).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(selected)
        calendarView.scrollToDate(today)

        //Set a date selected listener
        calendarView.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {

            override fun onDateSelected(date: Date?) {

                // A manual tap drops any preset highlight, since the range no longer comes from a
                // filter.
                adapter.clearSelection()

                // First tap of a pair: show the start plus a coloured end-date hint, then switch
                // to expecting the end.
                if (selectingStart) {
                    val startDateString = if(date != null) DateUtils.formatDate(date, "MMM dd") else ""
                    val endDateString = " - " + LocalizedLabels.instance.translate("end_date")
                    val rangeText = SpannableString(startDateString + endDateString)
                    // The span covers only the hint, from the end of the start text to the end of
                    // the string. For example, a six-character start text leaves characters 0 to 5
                    // uncoloured and colours 6 onward.
                    rangeText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.end_date_hint)), startDateString.length, (startDateString.length + endDateString.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    txtDates.text = rangeText
                    startDate = date
                    selectingStart = false
                } else {
                    // Keeps everything before the first dash, which is the start text and its
                    // trailing space, and appends the end. This relies on the MMM dd text holding
                    // no dash, so "start - hint" becomes "start - end".
                    val text = txtDates.text.toString().split("-")
                    txtDates.text = text[0] + "- " + if (date != null) DateUtils.formatDate(date, "MMM dd") else null
                    // selectingStart stays false here, so later taps also land in this branch
                    // until onDateUnselected resets it.
                    endDate = date
                }
            }

            // Goes back to expecting a start and drops the end. startDate is left as it was.
            override fun onDateUnselected(date: Date?) {
                selectingStart = true
                endDate = null
            }
        })

        showResultsBtn.setOnClickListener {
            onFilterClicked(it)
        }

        val onItemClickListener = object : RecyclerItemClickListener.OnItemClickListener {

            override fun onItemClick(child: View, position: Int) {

                // position indexes filters directly, which matches the rows because the adapter
                // shows the same list.
                val filter = filters[position]

                adapter.select(position)

                // Preset dates start from the current moment, so TODAY, YESTERDAY and the month
                // presets keep the current time of day, unlike the midnight dates from
                // computeWeekRange.
                val calendar = Calendar.getInstance()
                var selectedDates = ArrayList<Date>()

                when(filter.dateRangeType) {
                    RangeCalendarFilter.DateRangeType.TODAY -> {
                        // A single-day preset yields one date, so endDate becomes null below.
                        selectedDates.add(calendar.time)
                        //Log Event
                        TimeClockHelper.instance.logAnalyticsEvent("filter_pressed_Today", "filter_pressed_Today")
                    }

                    RangeCalendarFilter.DateRangeType.YESTERDAY -> {
                        calendar.add(Calendar.DATE, -1)
                        selectedDates.add(calendar.time)
                        //Log Event
                        TimeClockHelper.instance.logAnalyticsEvent("filter_pressed_Yesterday", "filter_pressed_Yesterday")
                    }

                    RangeCalendarFilter.DateRangeType.THIS_WEEK -> {
                        selectedDates = computeWeekRange(true)
                    }

                    RangeCalendarFilter.DateRangeType.LAST_WEEK -> {
                        selectedDates = computeWeekRange(false)
                    }

                    RangeCalendarFilter.DateRangeType.THIS_MONTH -> {
                        // Going to day 1, then forward a month and back a day, gives the month's
                        // last day. From day 1 of a 30-day month, +1 month lands on day 1 of the
                        // next month and -1 day on day 30.
                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        selectedDates.add(calendar.time)
                        calendar.add(Calendar.MONTH, 1)
                        calendar.add(Calendar.DATE, -1)
                        selectedDates.add(calendar.time)
                    }

                    RangeCalendarFilter.DateRangeType.LAST_MONTH -> {
                        // Moving to day 1 before subtracting a month lands on the first of the
                        // previous month. The same +1 month, -1 day step then gives that month's
                        // last day.
                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        calendar.add(Calendar.MONTH, -1)
                        selectedDates.add(calendar.time)
                        calendar.add(Calendar.MONTH, 1)
                        calendar.add(Calendar.DATE, -1)
                        selectedDates.add(calendar.time)
                    }
                }

                // This also sets selectingStart to false, so the next calendar tap is treated as
                // an end date.
                updateDatesText(selectedDates)

                startDate = selectedDates[0]
                // The one-date presets leave endDate null, which the callback then receives as is.
                endDate = if (selectedDates.size == 2) selectedDates[1] else null

                // Re-initialising replaces the calendar's previous selection with the preset's
                // dates.
                calendarView.init(minDate, maxDate)
                        .inMode(CalendarPickerView.SelectionMode.RANGE)
                        .withSelectedDates(selectedDates)
            }

            override fun onLongItemClick(child: View, position: Int) {
                // Long clicks are ignored
            }
        }

        filtersRecyclerView.addOnItemTouchListener(RecyclerItemClickListener(context, filtersRecyclerView, onItemClickListener))

        val closeBtn:ImageView = findViewById(ResourceIds.img_close)
        // Close only dismisses; the callback is not invoked, so the caller keeps whatever range it
        // had.
        closeBtn.setOnClickListener {
            this.onCancelClicked(it)
        }
    }

    /**
     * Returns the filter list, the calendar, both dates, the start/end mode and the summary text
     * to their unselected state.
     */
    private fun clearSelection(adapter: RangeFilterAdapter, calendarView: CalendarPickerView, it:View) {
        adapter.clearSelection()
        // Clears the calendar's own selection so the view matches the null start and end below
        // (times-square 1.6.5 has no clearSelectedDates; a new init starts with none selected).
        calendarView.init(minDate, maxDate).inMode(CalendarPickerView.SelectionMode.RANGE)
        startDate = null
        endDate = null
        selectingStart = true
        txtDates.text = LocalizedLabels.instance.translate("select_dates")
    }

    private fun onFilterClicked(view:View) {

        // Only stops when both dates are null. A start without an end passes, and the callback
        // then gets a null end.
        if (startDate == null && endDate == null) {
            showToast(context, LocalizedLabels.instance.translate("please_select_date"))
            return
        }

        // Logs one event per filter whose selected flag is set. When a preset is followed by a
        // calendar tap, the adapter has already cleared the flags, so nothing is logged.
        for (rangeCalendarFilter in filters) {
            if (rangeCalendarFilter.selected) {
                //Log Event
                TimeClockHelper.instance.logAnalyticsEvent("member_timesheets", "filter_pressed_${rangeCalendarFilter.name}")
            }
        }

        // The callback runs before dismiss with the stored dates as they are, e.g. (start, null)
        // after a one-day preset.
        selectedDates.invoke(startDate, endDate)
        dismiss()
    }

    private fun onCancelClicked(view:View) {
        dismiss()
    }

    /**
     * Builds the same summary as the calendar listener: the start plus a coloured hint, then, for
     * a two-date list, the hint swapped for the end by keeping the text before the first dash. The
     * list must not be empty.
     */
    private fun updateDatesText(selectedDates:ArrayList<Date>) {
        val startDateString = DateUtils.formatDate(selectedDates[0], "MMM dd")
        val endDateString = " - " + LocalizedLabels.instance.translate("end_date")
        val rangeText = SpannableString(startDateString + endDateString)
        val endDateSpann = ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.end_date_hint))
        rangeText.setSpan(endDateSpann, startDateString.length, (startDateString.length + endDateString.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtDates.text = rangeText
        selectingStart = false
        if (selectedDates.size == 2) {
            val text = txtDates.text.toString().split("-")
            txtDates.text = text[0] + "- " + DateUtils.formatDate(selectedDates[1], "MMM dd")
        }
    }

    /**
     * Returns the first day of the current or previous week, counted from weekStart, and the day
     * six days later. Both are Dates at local midnight, used by the THIS_WEEK and LAST_WEEK
     * presets.
     */
    private fun computeWeekRange(isThisWeek:Boolean) : ArrayList<Date> {

        val selectedDates = ArrayList<Date>()
        val weekDates = ArrayList<LocalDate>()
        val date = LocalDate()

        // Joda numbers weekdays from 1 (Monday) to 7 (Sunday), so weekStart 0 is mapped to 1 and
        // the values 1 to 7 pass through unchanged.
        val startDay = if (weekStart == 0) (weekStart + 1) else weekStart

        val weekFields = date.withDayOfWeek(startDay)

        var thisWeekStart = date.minusDays(0)
        var lastWeekStart = date.minusDays(7)

        // withDayOfWeek stays within today's Monday-to-Sunday week, so a start day after today
        // means the wanted week began in the previous one. For example, weekStart 7 on a Wednesday
        // gives this week as the Sunday three days ago through Saturday, and last week as ten to
        // four days ago.
        if (weekFields.isAfter(date)) {
            thisWeekStart = date.minusDays(7)
            lastWeekStart = date.minusDays(14)
        }

        val weekDate = if (isThisWeek) thisWeekStart.withDayOfWeek(startDay) else lastWeekStart.withDayOfWeek(startDay)

        weekDates.add(weekDate)
        weekDates.add(weekDate.plusDays(6))

        // LocalDate.toString gives ISO yyyy-MM-dd, which this format parses into a Date at
        // midnight in the default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val dateStart = format.parse(weekDates[0].toString())
        if (dateStart != null) {
            selectedDates.add(dateStart)
        }
        val dateEnd = format.parse(weekDates[1].toString())
        if (dateEnd != null) {
            selectedDates.add(dateEnd)
        }

        return selectedDates
    }

    /**
     * Because it lives in the companion, one list and its selected flags are shared by every
     * dialog instance. The labels are translated once, when the companion is initialised, not once
     * per dialog.
     */
    companion object DateRangeFilters {
        private val filters = listOf(
                RangeCalendarFilter(LocalizedLabels.instance.translate("today"), RangeCalendarFilter.DateRangeType.TODAY, false),
                RangeCalendarFilter(LocalizedLabels.instance.translate("yesterday"), RangeCalendarFilter.DateRangeType.YESTERDAY, false),
                RangeCalendarFilter(LocalizedLabels.instance.translate("this_week_text"), RangeCalendarFilter.DateRangeType.THIS_WEEK, false),
                RangeCalendarFilter(LocalizedLabels.instance.translate("last_week_text"), RangeCalendarFilter.DateRangeType.LAST_WEEK, false),
                RangeCalendarFilter(LocalizedLabels.instance.translate("this_month_text"), RangeCalendarFilter.DateRangeType.THIS_MONTH, false),
                RangeCalendarFilter(LocalizedLabels.instance.translate("last_month_text"), RangeCalendarFilter.DateRangeType.LAST_MONTH, false)
        )
    }
}
