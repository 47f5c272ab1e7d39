/*
 * Shows notification rows with title and body in a list it owns. replaceItems clears that list and
 * then appends, so both entry points end in one full refresh. A tap passes the row's item to
 * onClick.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import models.NotificationItem
import tech.branozo.atto.R

/** The rows of one notifications section: title and text; a tap hands the row's item to [onClick]. */
class NotificationItemAdapter(private val onClick: (NotificationItem) -> Unit) : RecyclerView.Adapter<NotificationItemAdapter.Holder>() {
    private val items = mutableListOf<NotificationItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun replaceItems(list: List<NotificationItem>) {
        // Clearing first and then reusing appendItems leaves only one notifyDataSetChanged call.
        items.clear()
        appendItems(list)
    }

    fun appendItems(list: List<NotificationItem>) {
        items.addAll(list)
        // Every append refreshes all rows, not only the new ones.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Views are looked up on every bind, because the holder keeps no references.
        holder.itemView.findViewById<TextView>(R.id.notificationTitle).text = item.title
        holder.itemView.findViewById<TextView>(R.id.notificationBody).text = item.body
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
