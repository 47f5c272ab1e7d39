/*
 * Shows departments as a single-choice list in which each row has a name and a check icon, and the
 * choice is kept in each item's checked flag rather than in the adapter. A preselected id given to
 * the constructor is applied only once, on the first bind of the matching row, and that bind also
 * reports the row through the callback. Tapping a row either moves the check to it or removes it,
 * reports the new choice or null, and redraws every row.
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
import utils.KeyboardUtils
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

class DepartmentAdapter(private val context: Context,
                        private val list: List<CompanyDepartmentResponse>,
                        private var selectedId: Int?,
                        private val callback: (CompanyDepartmentResponse?) -> Unit) : RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder>() {

    class DepartmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtName: TextView = itemView.findViewById(ResourceIds.txtName)
        val icon: ImageView = itemView.findViewById(ResourceIds.imgCheck)
    }

    fun clearSelection() {
        for (item in list) {
            item.checked = false
        }

        // Every row is refreshed because any of them may have been the checked one; the callback
        // is not called here, so the caller is not told that the selection is now empty.
        notifyItemRangeChanged(0, list.size)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
        return DepartmentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutRes.itemDepartment, parent, false)
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Sizes the list so that every row is shown without scrolling
        recyclerView.layoutParams.height = list.size * KeyboardUtils.dpToPx(48f, context)
    }

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        val member = list[position]
        holder.txtName.text = member.name

        // The preselection is cleared right after it matches, so the callback fires once and not
        // on every rebind. For example, with selectedId 7, binding the row with id 7 checks it,
        // sets selectedId to null and calls back with that row. Other rows' flags are not touched
        // here.
        if (selectedId != null && member.id == selectedId) {
            member.checked = true
            selectedId = null
            callback(member)
        }

        if (member.checked) {
            holder.icon.visibility = View.VISIBLE
            holder.txtName.setTypeface(null, Typeface.BOLD)
        } else {
            holder.txtName.setTypeface(null, Typeface.NORMAL)
            holder.icon.visibility = View.GONE
        }

        holder.itemView.setOnClickListener { onItemClick(member, it) }
    }

    private fun onItemClick(member: CompanyDepartmentResponse, view: View) {
        // When an unchecked row is tapped, every flag is cleared before this one is set, so taps
        // leave at most one row checked. Tapping the row that is already checked turns it off and
        // reports null.
        if (!member.checked) {
            for (item in list) {
                item.checked = false
            }

            member.checked = true
            callback(member)
        } else {
            member.checked = false
            callback(null)
        }

        notifyItemRangeChanged(0, list.size)
    }
}
