/*
 * Builds one week of dates beside a start date on a background thread and adds it to a week pager.
 * doInBackground turns startDate and weekOffset into a date range wrapped in a WeekModel.
 * onPostExecute then runs on the main thread and either appends the week or puts it in front,
 * setting calendarState.loaded.
 */
package calendar.loader

import android.os.AsyncTask
import androidx.viewpager.widget.ViewPager
import app.calendar.WeekPagerAdapter
import utils.KeyboardUtils
import calendar.CalendarState
import calendar.WeekModel
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

class CalendarWeeksLoadTask(
    private val viewPager: WeakReference<ViewPager>,
    private val adapter: WeekPagerAdapter,
    private val startDate: Date,
    private val weekOffset: Int,
    private val calendarState: CalendarState
) : AsyncTask<Void, Void, WeekModel>() {

    override fun doInBackground(vararg params: Void): WeekModel {
        val calFrom = Calendar.getInstance()
        calFrom.time = startDate
        // With weekOffset 1 the range runs from one day after startDate to a week after that. With
        // -1 the day shift is skipped and the range runs from a week before startDate up to it.
        // Zero also takes the earlier-week branch.
        if (weekOffset > 0) {
            calFrom.add(Calendar.DAY_OF_WEEK, weekOffset)
        }
        KeyboardUtils.clearTime(calFrom)

        val calTo = Calendar.getInstance()
        calTo.time = startDate
        if (weekOffset > 0) {
            calTo.add(Calendar.DAY_OF_WEEK, weekOffset)
        }
        calTo.add(Calendar.WEEK_OF_MONTH, weekOffset)
        KeyboardUtils.clearTime(calTo)

        // Each load blocks its worker thread for half a second before the dates are built.
        Thread.sleep(500)

        if (weekOffset > 0) {
            val dates = KeyboardUtils.getDatesBetween(calFrom.time, calTo.time)
            return WeekModel("1", dates)
        } else {
            val dates = KeyboardUtils.getDatesBetween(calTo.time, calFrom.time)
            return WeekModel("1", dates)
        }
    }

    override fun onPostExecute(result: WeekModel) {
        super.onPostExecute(result)

        // Later weeks are appended, earlier ones are put in front and the pager is moved back onto the current page
        if (weekOffset > 0) {
            adapter.addWeek(result)
        } else {
            adapter.insertWeek(result, 0)
            calendarState.loaded = true
            // The pager is held weakly, so if it is already gone the move is skipped.
            viewPager.get()?.setCurrentItem(1, false)
        }
    }
}
