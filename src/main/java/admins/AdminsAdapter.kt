/*
 * Shows a list of admins, each with a read-only checkbox. onBindViewHolder draws each row from the
 * shared admins list. selectMember, also reached through getItem, rewrites the checked flags in
 * that same list so exactly one row is checked, then rebinds every row so the checkboxes follow.
 */
package admins

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.FlatMemberResponse

class AdminsAdapter(
    private val context: Context,
    private val admins: MutableList<FlatMemberResponse>
) : RecyclerView.Adapter<AdminsAdapter.AdminViewHolder>() {

    inner class AdminViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        var txtName: TextView = itemView.findViewById(ResourceIds.adminName)
        val checkBox: CheckBox = itemView.findViewById(ResourceIds.adminCheckBox)
        val divider: View = itemView.findViewById(ResourceIds.divider)
        val layout: ConstraintLayout = itemView.findViewById(ResourceIds.adminLayout)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdminViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(LayoutRes.adminListItem, parent, false)
        return AdminViewHolder(view)
    }

    override fun getItemCount(): Int {
        return admins.size
    }

    override fun onBindViewHolder(holder: AdminViewHolder, position: Int) {
        holder.txtName.text = admins[position].name
        holder.checkBox.isChecked = admins[position].checked
        // The checkbox only mirrors the checked flag and users cannot toggle it, so the selection
        // changes only through selectMember.
        holder.checkBox.isEnabled = false

        // Constraints are rebuilt from the row's current layout on every bind because a recycled
        // view keeps whatever divider start a previous position set.
        val constraintSet = ConstraintSet()
        constraintSet.clone(holder.layout)

        constraintSet.connect(
            holder.divider.id,
            ConstraintSet.END,
            holder.layout.id,
            ConstraintSet.END,
            0
        )

        holder.divider.visibility = View.VISIBLE

        // The last row's divider spans the full width from the layout start, and every other row's
        // divider starts at the name's left edge. With 4 admins, only position 3 gets the
        // full-width divider.
        if (position == admins.size - 1) {
            constraintSet.connect(
                holder.divider.id,
                ConstraintSet.START,
                holder.layout.id,
                ConstraintSet.START,
                0
            )
        } else {
            constraintSet.connect(
                holder.divider.id,
                ConstraintSet.START,
                holder.txtName.id,
                ConstraintSet.START,
                0
            )
        }

        constraintSet.applyTo(holder.layout)
    }

    /**
     * Enables the selection for a given position.
     * */
    fun getItem(position: Int): FlatMemberResponse = selectMember(position)

    /**
     * Returns the row at position after making it the only checked one, and an already checked row
     * comes back with no change or refresh. With rows 0–2 and row 1 checked, selectMember(0)
     * clears all three flags, checks row 0 and rebinds rows 0 through 2.
     */
    fun selectMember(position: Int): FlatMemberResponse {
        val response = admins[position]

        if (response.checked) return response

        // Every flag is cleared here, including the chosen row's, and the next line sets the
        // chosen one back.
        admins.map { response -> response.checked = false }
        response.checked = true

        // All rows are refreshed because the previously checked row could be at any position.
        notifyItemRangeChanged(0, admins.size)

        return response
    }
}
