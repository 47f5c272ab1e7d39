/*
 * Shows a list of weeks as pager pages, each a grid of that week's days drawn by WeekDayAdapter. A
 * tap on a day toggles it in the shared selectedDateList. It also records or drops the week in
 * calendarState.selectedWeeks, keyed by its index, and reports the change to the optional
 * listener. Single-select mode clears earlier dates before adding. With futureOnly set, dates
 * before currentTime cannot be selected. The weeks and selectedDateList lists passed in are
 * changed in place, and notifyDataSetChanged follows each change so the pager rebuilds its pages.
 */
package app.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter
import calendar.WeekDayAdapter
import listeners.CalendarListener
import models.CalendarState
import models.WeekModel
import tech.branozo.atto.R.id as CalendarIds
import tech.branozo.atto.R.layout as CalendarLayouts
import java.util.Date

class WeekPagerAdapter(
    private val mContext: Context,
    private val weeks: ArrayList<WeekModel>,
    private val selectedDateList: ArrayList<Date>,
    private val calendarState: CalendarState,
    private val futureOnly: Boolean,
    private var currentTime: Date,
    private val listener: CalendarListener?
) : PagerAdapter() {

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The object here is the layout that instantiateItem added and returned.
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return weeks.count()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Pages are the layout views, not WeekModel entries, so this normally yields POSITION_NONE
        // and every page is recreated after notifyDataSetChanged, which redraws the selection.
        val index = weeks.indexOf(`object`)
        return if (index == -1) POSITION_NONE else index
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        // Not attached here; it is added to the pager explicitly further down.
        val layout: ViewGroup = inflater.inflate(
            CalendarLayouts.weekPage,
            collection,
            false
        ) as ViewGroup
        val gridView: GridView = layout.findViewById(CalendarIds.weekGrid)

        val weekModel = weeks[position]
        // Equals position unless an earlier equal WeekModel exists; used as the key into
        // selectedWeeks.
        val idx = weeks.indexOf(weekModel)

        gridView.adapter = WeekDayAdapter(
            context = mContext,
            week = weekModel,
            futureDatesDisabled = futureOnly,
            today = currentTime,
            selectedDates = selectedDateList
        )

        gridView.setOnItemClickListener { parent, view, position, id ->
            val dtStart = weekModel.dates[position]

            // in single selection mode a new date replaces the previous selection
            if (!calendarState.isMultiSelect) {
                val selected = selectedDateList.find { it == dtStart }
                if (selected != null) {
                    // Unselecting drops this week's whole entry by index.
                    calendarState.selectedWeeks.remove(idx)
                    selectedDateList.remove(dtStart)
                    listener?.onDateUnselected(dtStart)
                } else {
                    // Example: with futureOnly and currentTime at 10:00, a date earlier than that
                    // is ignored silently.
                    if (!futureOnly || (futureOnly && dtStart >= currentTime)) {
                        calendarState.selectedWeeks[idx] = weekModel
                        // Cleared rather than replaced, so the list instance shared with
                        // WeekDayAdapter and the caller stays the same.
                        selectedDateList.clear()
                        selectedDateList.add(dtStart)
                        listener?.onDateSelected(dtStart, position)
                    }
                }
            }
            else {
                val selected = selectedDateList.find { it == dtStart }
                if (selected != null) {
                    calendarState.selectedWeeks.remove(idx)
                    selectedDateList.remove(dtStart)
                    listener?.onDateUnselected(dtStart)
                } else {
                    if (!futureOnly || (futureOnly && dtStart >= currentTime)) {
                        calendarState.selectedWeeks[idx] = weekModel
                        selectedDateList.add(dtStart)
                        listener?.onDateSelected(dtStart, position)
                    }
                }
            }

            // Forces the pages to be rebuilt so the grid shows the new selection.
            notifyDataSetChanged()
        }

        collection.addView(layout)
        return layout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity match, since instantiateItem returns the layout itself as the page object.
        return view === `object`
    }

    fun addWeek(week: WeekModel) {
        weeks.add(week)
        notifyDataSetChanged()
    }

    fun insertWeek(week: WeekModel, index: Int) {
        weeks.add(index, week)
        // Weeks at or after index shift up by one.
        notifyDataSetChanged()
    }
}
