/*
 * Lists holidays in the platform's two-line list layout: name, then the date string as given.
 * Click and long-click listeners are set from outside, default to doing nothing, and receive the
 * row's holiday.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import holiday.model.Holiday

/** The holidays of the holidays screen, one row each (name and date); tap edits, long tap deletes. */
class PublicHolidaysAdapter : RecyclerView.Adapter<PublicHolidaysAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    private var items: List<Holiday> = emptyList()
    private var onClick: (Holiday) -> Unit = {}
    private var onLongClick: (Holiday) -> Unit = {}

    fun setOnItemClickListener(listener: (Holiday) -> Unit) { onClick = listener }
    fun setOnItemLongClickListener(listener: (Holiday) -> Unit) { onLongClick = listener }

    fun setItems(holidays: List<Holiday>) {
        items = holidays
        // Replaces the whole list and rebinds every row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holiday = items[position]
        holder.title.text = holiday.holidayName
        // The date string is shown as stored, with no formatting.
        holder.subtitle.text = holiday.holidayDate
        holder.itemView.setOnClickListener { onClick(holiday) }
        // Returning true consumes the long press, so the plain click does not also fire.
        holder.itemView.setOnLongClickListener { onLongClick(holiday); true }
    }
}
