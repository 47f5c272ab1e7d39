/*
 * Shows one row per timesheet EntriesItem with its name, date and time. A tap on a row passes that
 * entry's periodFrom and periodTo to callback. It reuses the row layout of TimeSheetAdapter but
 * binds only the three text views.
 */
package app.timesheets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.timesheets.memberTimeSheets.EntriesItem

class TimeSheetSummaryAdapter(
    private var timeSheets: List<EntriesItem>,
    private val callback: (String, String) -> Unit,
) : RecyclerView.Adapter<TimeSheetSummaryAdapter.SummaryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(LayoutRes.S6, parent, false)
        return SummaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        holder.bind(timeSheets[position])
    }

    fun SummaryViewHolder.bind(dataModel: EntriesItem) {

        nameText.text = dataModel.name
        dateText.text = dataModel.date
        txtTime.text = dataModel.time

        // The listener is replaced on every bind, so a recycled row reports the period of the
        // entry it currently shows.
        itemView.setOnClickListener {
            callback(dataModel.periodFrom, dataModel.periodTo)
        }
    }

    override fun getItemCount(): Int {
        return timeSheets.size
    }

    class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameText: TextView = view.findViewById(ResourceIds.Vv)
        val dateText: TextView = view.findViewById(ResourceIds.Nu)
        val txtTime: TextView = view.findViewById(ResourceIds.ix)
    }
}
