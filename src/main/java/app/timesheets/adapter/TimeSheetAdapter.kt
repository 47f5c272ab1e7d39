/*
 * Binds each timesheet EntriesItem to a row showing its name, date and time, plus a nested
 * RecyclerView of its week days. The nested list gets a new TimeSheetDayAdapter on every bind.
 * expandable and callback are not used at this level; they only reach that adapter.
 */
package app.timesheets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.timesheets.memberTimeSheets.EntriesItem

/**
 * Each row holds its own TimeSheetDayAdapter for the entry's week days. expandable and callback are
 * passed through unchanged.
 */
class TimeSheetAdapter(private var timeSheets: List<EntriesItem>, private val expandable: Boolean, private val callback: (TimeSheetDayAdapter.DayData) -> Unit) : RecyclerView.Adapter<TimeSheetAdapter.TimeSheetViewHolder>() {

    /**
     * Inflates the same row layout as TimeSheetSummaryAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSheetViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(LayoutRes.S6, parent, false)
        return TimeSheetViewHolder(view)
    }

    override fun onBindViewHolder(holder: TimeSheetViewHolder, position: Int) {
        holder.bind(timeSheets[position])
    }

    fun TimeSheetViewHolder.bind(dataModel: EntriesItem) {

        weekDaysList.visibility = View.VISIBLE
        // Null week days are dropped before the day adapter sees them. A new adapter per bind
        // means a recycled row never shows another entry's days.
        weekDaysList.adapter = TimeSheetDayAdapter(dataModel.weekDays.filterNotNull(), expandable, callback)

        nameText.text = dataModel.name
        dateText.text = dataModel.date
        txtTime.text = dataModel.time

        // The row's own expand icon is hidden whatever expandable is.
        expandIcon.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return timeSheets.size
    }

    class TimeSheetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameText: TextView = view.findViewById(ResourceIds.Vv)
        val dateText: TextView = view.findViewById(ResourceIds.Nu)
        val txtTime: TextView = view.findViewById(ResourceIds.ix)
        val weekDaysList: RecyclerView = view.findViewById(ResourceIds.sl)
        val expandIcon: ImageView = view.findViewById(ResourceIds.Gc)
    }
}
