/*
 * Builds a run of weeks around a start date, or today, in the background and reports them to a
 * listener. doInBackground works out a date range, splits it into seven-day WeekModel pages
 * numbered from 1, and finds the page holding the target day. onPostExecute hands the weeks, that
 * index and the parsed start date to onWeeksLoaded on the main thread.
 */
package calendar.loader

import android.os.AsyncTask
import utils.KeyboardUtils
import calendar.WeekModel
import dates.DateParser
import listener.OnWeeksLoadedListener
import java.util.Calendar
import java.util.Date

class WeeksLoadTask(
    private val weekOffset: Int,
    private val startDateString: String?,
    private val includePrevious: Boolean,
    private val onWeeksLoadedListener: OnWeeksLoadedListener
) : AsyncTask<Void, Void, Triple<ArrayList<WeekModel>, Int, Date?>>() {

    override fun doInBackground(vararg params: Void): Triple<ArrayList<WeekModel>, Int, Date?> {
        var calFrom = Calendar.getInstance()
        var calTo = Calendar.getInstance()
        var time: Date? = null

        // Without a start date both ends begin from the current moment and time stays null, so
        // today becomes the target day.
        if (startDateString != null) {
            calFrom = DateParser.parse(startDateString, "yyyy-MM-dd")
            calTo = DateParser.parse(startDateString, "yyyy-MM-dd")
            time = KeyboardUtils.clearTime(DateParser.parse(startDateString, "yyyy-MM-dd")).time
        }

        // Both ends first shift by weekOffset days. The start then goes back three weeks unless
        // includePrevious is set, and the end goes two weeks forward.
        calFrom.add(Calendar.DATE, weekOffset)
        if (!includePrevious) {
            calFrom.add(Calendar.WEEK_OF_MONTH, -3)
        }
        KeyboardUtils.clearTime(calFrom)

        calTo.add(Calendar.DATE, weekOffset)
        calTo.add(Calendar.WEEK_OF_MONTH, 2)
        KeyboardUtils.clearTime(calTo)

        val dates = KeyboardUtils.getDatesBetween(calFrom.time, calTo.time)
        val weeks = arrayListOf<WeekModel>()
        // Stays 1 when no chunk holds the target day. Chunks start at calFrom, not at a calendar
        // week start.
        var selectedIndex = 1

        // Picks the week that contains the start date, or today when no start date is given
        dates.chunked(7).forEachIndexed { index, it ->
            if (it.firstOrNull { it == (time ?: KeyboardUtils.clearTime(Calendar.getInstance()).time) } != null) {
                selectedIndex = index
            }
            weeks.add(WeekModel((index + 1).toString(), it))
        }

        return Triple(weeks, selectedIndex, time)
    }

    override fun onPostExecute(result: Triple<ArrayList<WeekModel>, Int, Date?>) {
        super.onPostExecute(result)
        onWeeksLoadedListener.onWeeksLoaded(result.first, result.second, result.third)
    }
}
