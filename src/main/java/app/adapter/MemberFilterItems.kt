/*
 * Shows a list of statuses where a tap picks or unpicks one, marks the picked row with an icon and
 * bold text, and reports the choice through callback. The checked flag lives on the Statuses
 * objects themselves, so every change edits the list in place and then rebinds all rows. A status
 * id given at construction preselects its row once, the first time that row is bound.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import utils.KeyboardUtils

class MemberFilterItems(
    private val context: Context,
    private val list: List<Statuses>,
    private var selectedStatusId: Int?,
    private val callback: (Statuses?) -> Unit
) :
    RecyclerView.Adapter<MemberFilterItems.StatusViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_teams_simple_listitem, parent, false)
        return StatusViewHolder(view)
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val item = list[position]
        holder.txtName.text = item.title

        // selectedStatusId is a one-time preselection. The first bound row whose status matches is
        // checked and reported, then the id is cleared so later rebinds cannot repeat it.
        if (selectedStatusId != null && item.status == selectedStatusId) {
            item.checked = true
            callback(item)
            selectedStatusId = null
        }

        // Update view
        if (item.checked) {
            holder.iconView.visibility = View.VISIBLE
            holder.txtName.setTypeface(null, Typeface.BOLD)
        } else {
            holder.iconView.visibility = View.GONE
            holder.txtName.setTypeface(null, Typeface.NORMAL)
        }
        holder.itemView.setOnClickListener {
            // Tapping an unchecked row clears every other flag and reports the row. Tapping the
            // checked row unchecks it and reports null.
            if (!item.checked) {
                list.map { it.checked = false }
                item.checked = true
                callback(item)
            } else {
                item.checked = false
                callback(null)
            }
            notifyItemRangeChanged(0, list.size)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Make the list tall enough to show every row at 48dp
        val layoutParams = recyclerView.layoutParams
        // For example, 4 statuses set the height to 4 times the pixel value KeyboardUtils gives
        // for 48dp.
        layoutParams.height = (list.size * KeyboardUtils.dpToPx(48f,
            context)).toInt()
    }

    override fun getItemCount() = list.size

    fun clearSelection() = uncheckAll()

    /**
     * Unlike a tap, this does not invoke callback, so the caller is not told the selection was
     * cleared.
     */
    fun uncheckAll() {
        list.map { it.checked = false }
        notifyItemRangeChanged(0, list.size)
    }

    data class Statuses(val status: Int, val title: String, var checked: Boolean = false) {
        val id get() = status
        val name get() = title
    }

    class StatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtName: TextView = itemView.findViewById(R.id.tvTitle)
        val iconView: ImageView = itemView.findViewById(R.id.ivTeamsSimpleItemCheck)
    }
}
