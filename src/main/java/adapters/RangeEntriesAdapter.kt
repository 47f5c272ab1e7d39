/*
 * Lists a timesheet's period rows in layout S6, each with name, date and time text. A tap passes
 * the row's period start and end to the callback in that order.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.timesheets.memberTimeSheets.EntriesItem

/**
 * Rows of a timesheet split by weeks or months: each shows its label, dates and total; a tap
 * passes the row's period start and end.
 */
class RangeEntriesAdapter(
    private val entries: List<Any>,
    private val callback: (String, String) -> Unit
) : RecyclerView.Adapter<RangeEntriesAdapter.RangeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RangeViewHolder =
        RangeViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.S6, parent, false))

    override fun onBindViewHolder(holder: RangeViewHolder, position: Int) {
        // Every element must be an EntriesItem; any other element throws ClassCastException on
        // bind.
        val entry = entries[position] as EntriesItem
        holder.nameText.text = entry.name
        holder.dateText.text = entry.date
        holder.timeText.text = entry.time
        // The arguments are the start first, then the end.
        holder.itemView.setOnClickListener { callback(entry.periodFrom, entry.periodTo) }
    }

    override fun getItemCount() = entries.size

    class RangeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(ResourceIds.Vv)
        val dateText: TextView = view.findViewById(ResourceIds.Nu)
        val timeText: TextView = view.findViewById(ResourceIds.ix)

        init {
            // These two views are hidden once per holder; since holders are reused, they stay
            // hidden for every row bound later.
            view.findViewById<View>(ResourceIds.sl).visibility = View.GONE
            view.findViewById<View>(ResourceIds.Gc).visibility = View.GONE
        }
    }
}
