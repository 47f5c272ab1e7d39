/*
 * Shows a list of nullable strings in a RecyclerView, one row per entry. Each view holder inflates
 * its row once and keeps its text view. Binding writes the entry at the holder's position into
 * that view. The list is fixed at construction, so the row count never changes here.
 */
package app.timesheets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds

class HoursAdapter(private val items: List<String?>) :
    RecyclerView.Adapter<HoursAdapter.StringViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(LayoutRes.g6, parent, false)
        return StringViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val item = items[position]
        // A null entry sets null text, which the TextView shows as empty.
        holder.label.text = item
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class StringViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val label: TextView

        init {
            // Looked up once per holder, so rebinding a recycled row needs no further view search.
            label = itemLayoutView.findViewById(ResourceIds.ux)
        }
    }
}
