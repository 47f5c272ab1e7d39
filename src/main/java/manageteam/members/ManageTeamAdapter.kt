/*
 * Lists team members and invites, and in edit mode lets a row open to show a delete action.
 * onBindViewHolder reads each entry from the members list and the editable flag. It reports
 * actions through the single callback: a ManageTeamAdapterCallback for a delete tap in edit mode,
 * or the bare member for a tap on the delete container outside edit mode, so the caller must tell
 * them apart by type. selectedPosition remembers the open row so that opening another row closes
 * it. recyclerView is set on attach and must be set before any expand tap or enableDeleteButton
 * call.
 */
package manageteam.members

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.extensions.pinToLayoutEdges
import app.extensions.pinToLayoutEdgesWithMargin
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.manageTeam.GetAllMembersResponse

class ManageTeamAdapter(
    private val context: Context,
    private var members: MutableList<GetAllMembersResponse>,
    private val currentUserId: Int,
    private val maxRoleId: Int,
    private val canManageSelf: Boolean,
    private val callback: (Any) -> Unit
) : RecyclerView.Adapter<ManageTeamAdapter.MemberViewHolder>() {
    /**
     * Set by setEditable, and switches rows between showing the expand icon and the collapse icon.
     */
    private var editable: Boolean = false
    /**
     * Adapter position of the row last opened with the expand icon, and -1 until a row is opened.
     */
    private var selectedPosition: Int = -1
    private lateinit var recyclerView: RecyclerView

    inner class MemberViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        var txtName: TextView = itemView.findViewById(ResourceIds.memberName)
        var subtitleText: TextView = itemView.findViewById(ResourceIds.memberSubtitle)
        var labelText: TextView = itemView.findViewById(ResourceIds.memberLabel)
        var expandIcon: ImageView = itemView.findViewById(ResourceIds.expandIcon)
        var collapseIcon: ImageView = itemView.findViewById(ResourceIds.collapseIcon)
        var deleteButton: TextView = itemView.findViewById(ResourceIds.deleteButton)
        var infoLayout: ConstraintLayout = itemView.findViewById(ResourceIds.infoLayout)
        var deleteContainer: ConstraintLayout = itemView.findViewById(ResourceIds.deleteContainer)
        var actionLayout: ConstraintLayout = itemView.findViewById(ResourceIds.deleteContainer)
        var divider: View = itemView.findViewById(ResourceIds.divider)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MemberViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(LayoutRes.manageTeamMemberItem, parent, false)
        return MemberViewHolder(view)
    }

    override fun getItemCount() = members.size

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = members[position]

        holder.txtName.text = member.name
        holder.divider.visibility = View.VISIBLE

        // The last row has no divider, and every bind first restores VISIBLE because views are
        // recycled.
        if (position == itemCount - 1) {
            holder.divider.visibility = View.GONE
        }

        if (editable) {
            // roleId and userId must be non-null here or the !! throws. Since && binds tighter
            // than ||, a member at or under maxRoleId shows the expand icon only when it is
            // another user and canManageSelf is true, or when it is an invite. For example, with
            // maxRoleId 2, a member row with roleId 1 and the current user's id hides the icon,
            // while roleId 3 always shows it.
            if (member.roleId!! <= maxRoleId) {
                if (member.userId!! != currentUserId && canManageSelf || member.type == "invite") {
                    holder.expandIcon.visibility = View.VISIBLE
                } else {
                    holder.expandIcon.visibility = View.GONE
                }
            } else {
                holder.expandIcon.visibility = View.VISIBLE
            }

            holder.collapseIcon.visibility = View.GONE
        } else {
            holder.expandIcon.visibility = View.GONE
            holder.collapseIcon.visibility = View.VISIBLE
        }

        // Resets the row to its closed layout, since a recycled view may have been left open.
        holder.infoLayout.pinToLayoutEdges(holder.actionLayout)

        // Members show only the name, while any other type shows the name in the subtitle plus the
        // label line.
        if (member.type == "member") {
            holder.txtName.visibility = View.VISIBLE
            holder.subtitleText.visibility = View.GONE
            holder.labelText.visibility = View.GONE
        } else {
            holder.subtitleText.text = member.name
            holder.labelText.text = member.label
            holder.txtName.visibility = View.GONE
            holder.subtitleText.visibility = View.VISIBLE
            holder.labelText.visibility = View.VISIBLE
        }

        holder.expandIcon.setOnClickListener {
            holder.expandIcon.visibility = View.GONE
            holder.infoLayout.pinToLayoutEdgesWithMargin(
                context,
                holder.actionLayout,
                80f
            )

            // Closes the previously opened row if it is still laid out, and a row without a view
            // holder is left as it is.
            if (selectedPosition != holder.adapterPosition) {
                val previousViewHolder =
                    recyclerView.findViewHolderForAdapterPosition(selectedPosition)
                        as MemberViewHolder?
                if (previousViewHolder != null) {
                    previousViewHolder.expandIcon.visibility = View.VISIBLE
                    holder.collapseIcon.visibility = View.GONE

                    previousViewHolder.infoLayout.pinToLayoutEdges(
                        previousViewHolder.actionLayout
                    )
                }
            }
            selectedPosition = holder.adapterPosition
        }

        holder.deleteButton.text = LocalizedLabels.instance.translate("delete")
        holder.deleteButton.isEnabled = true

        holder.deleteButton.setOnClickListener {
            // Delete is allowed when the entry is another user who either ranks above maxRoleId or
            // canManageSelf is true, or when the entry is an invite, and it acts only in edit
            // mode.
            if ((member.roleId!! > maxRoleId || canManageSelf) && member.userId!! != currentUserId || member.type == "invite") {
                if (editable) {
                    // Stays disabled until the caller re-enables it through enableDeleteButton or
                    // the row is rebound, so repeated taps send one request.
                    holder.deleteButton.isEnabled = false

                    callback(
                        ManageTeamAdapterCallback(
                            member = member,
                            adapterPosition = holder.adapterPosition
                        )
                    )
                }
            }
        }

        holder.deleteContainer.setOnClickListener {
            if (!editable) {
                callback(member)
            }
        }
    }

    /**
     * Removes the first entry equal to the one at position, then redraws the whole list.
     */
    fun removeMember(position: Int) {
        members.remove(members[position])
        notifyDataSetChanged()
    }

    /**
     * Rebinds one row after the caller has changed its entry in the shared list.
     */
    fun updateMember(position: Int) = notifyItemChanged(position)

    /**
     * Only touches a row that is currently laid out, and an off-screen row gets its button enabled
     * again on its next bind anyway.
     */
    fun enableDeleteButton(position: Int) {
        val viewHolder = recyclerView
            .findViewHolderForAdapterPosition(position)

        viewHolder?.let {
            it.itemView
                .findViewById<TextView>(ResourceIds.deleteButton)
                .isEnabled = true
        }
    }

    /**
     * Rebinds every row so the icons and click rules follow the new mode.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    /**
     * Replaces the list reference, so later removeMember calls edit this new list.
     */
    fun setMembers(members: MutableList<GetAllMembersResponse>) {
        this.members = members
        notifyDataSetChanged()
    }

    /**
     * Does the same as setMembers.
     */
    fun loadMembers(members: MutableList<GetAllMembersResponse>) {
        this.members = members
        notifyDataSetChanged()
    }
}
