/*
 * Shows member entities in a RecyclerView. It creates a ProfileCardBinding-backed holder on demand
 * and binds the item at each position together with the shared click callback. setItems swaps the
 * whole list and redraws every row.
 */
package report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileCardBinding

class ReportMembersAdapter(
    private var items: List<ReportsMemberListItemViewEntity>,
    private val onItemClick: (ReportsMemberListItemViewEntity) -> Unit
) : RecyclerView.Adapter<MemberViewHolder>() {

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item, onItemClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MemberViewHolder {

        val view = ProfileCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return MemberViewHolder(view)
    }

    fun setItems(reportMembersList: List<ReportsMemberListItemViewEntity>) {
        items = reportMembersList

        // Full refresh with no diffing, so every visible row rebinds and no per-item change
        // animations run.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
