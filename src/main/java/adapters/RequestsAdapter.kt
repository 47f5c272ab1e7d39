/*
 * Backs a RecyclerView of time-off requests with one AvatarRowBinding row each, keeping its own
 * copy of the items in a mutable list. Callers feed it through replaceItems for a full reset or
 * appendItems for paging. Both change the list first and then notify, so binding always reads the
 * updated items.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarRowBinding
import timeoff2.TimeOffRequestItemViewEntity

/**
 * Rows of the time-off requests list (who, when, what, status); a tap hands the request to
 * onClick. The first page replaces the rows, later pages are appended.
 */
class RequestsAdapter(
    private val onClick: (TimeOffRequestItemViewEntity) -> Unit
) : RecyclerView.Adapter<RequestsAdapter.ViewHolder>() {

    private val items = mutableListOf<TimeOffRequestItemViewEntity>()

    class ViewHolder(val binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun replaceItems(newItems: List<TimeOffRequestItemViewEntity>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun appendItems(newItems: List<TimeOffRequestItemViewEntity>) {
        // start is read before adding, so the inserted range begins at the old end. For example,
        // 20 rows plus 10 new ones reports positions 20 to 29.
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.nameText.text = item.username
        // trim removes the joining space left at an edge when date or title is blank.
        holder.binding.detailText.text = "${item.date} ${item.title}".trim()
        holder.binding.statusText.text = item.getStatusText()
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
