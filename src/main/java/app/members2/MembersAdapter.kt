/*
 * Shows selectable members in a RecyclerView, each row with a name and a read-only checkbox.
 * Tapping a row flips that item's checked flag in place and redraws the row, so selection lives on
 * the MembersItem objects themselves. Callers read the selection back through members or getItems,
 * and replace the list through updateItems or setItems.
 */
package app.members2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.companyDepartments.MembersItem

class MembersAdapter(private val context: Context,
                     members: List<MembersItem>): RecyclerView.Adapter<MembersAdapter.MemberViewHolder>() {

    var members: List<MembersItem> = members
        private set

    inner class MemberViewHolder(itemLayoutView: View): RecyclerView.ViewHolder(itemLayoutView) {
        val txtName: TextView = itemView.findViewById(ResourceIds.txtName)
        val checkBox: CheckBox = itemView.findViewById(ResourceIds.checkBox)
        val itemLayout: View = itemView.findViewById(ResourceIds.itemLayout)
    }

    /**
     * Clears the checked flag on every shared item, then redraws every row; map is used only for
     * its side effect.
     */
    fun uncheckAll() {
        members.map {
            it.checked = false
        }

        notifyItemRangeChanged(0, members.size)
    }

    override fun getItemCount(): Int = members.size

    // The add-managers screen calls these under other names.
    fun getItems(): List<MembersItem> = members

    fun setItems(items: List<MembersItem>) = updateItems(items)

    fun clearSelection() = uncheckAll()

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = members[position]
        holder.txtName.text = member.name

        holder.checkBox.isChecked = member.checked

        // The checkbox only mirrors member.checked; disabling it leaves the row's click listener
        // as the one way to toggle.
        holder.checkBox.isEnabled = false
        holder.checkBox.isClickable = false

        if (position == itemCount - 1) {
            val params = holder.itemLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            holder.itemLayout.layoutParams = params
        }

        // adapterPosition is read when the click happens, so the redraw targets the row's current
        // position rather than its position at bind time.
        holder.itemView.setOnClickListener { view ->
            toggleItem(member, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.memberItem, parent, false)
        return MemberViewHolder(view)
    }

    private fun toggleItem(item: MembersItem, position: Int) {
        item.checked = !item.checked
        notifyItemChanged(position)
    }

    /**
     * Swaps the whole list reference and redraws everything, with no diffing.
     */
    fun updateItems(newItems: List<MembersItem>) {
        members = newItems
        notifyDataSetChanged()
    }
}
