/*
 * Shows a checkable list of team members for building a group. Each row's checked state is read
 * from and written to the member entity's isSelected flag. Because the entity objects themselves
 * are changed, any other code holding the same objects sees the change. loadMembers replaces the
 * whole list, and deselectMember lets outside code clear one member's selection by uuid. A row tap
 * flips the flag, redraws the row and reports the member through the callback.
 */
package com.solvinia.chat.ui.newgroup.presentation.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvinia.chat.R
import com.solvinia.chat.ui.newgroup.presentation.NewGroupTeamMembersViewEntity
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.loadCircleImage
import com.solvinia.chat.utils.extensions.visible

class GroupTeamMemberAdapter(
    private val context: Context,
    private val callback: (NewGroupTeamMembersViewEntity) -> Unit
) : RecyclerView.Adapter<GroupTeamMemberAdapter.TeamMemberViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until loadMembers runs. The list is kept by reference,
     * not copied.
     */
    private var members: List<NewGroupTeamMembersViewEntity> = ArrayList()

    class TeamMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        val imgAvatar: ImageView = itemView.findViewById(R.id.imgAvatar)
        val txtName: TextView = itemView.findViewById(R.id.txtName)
        val txtInitials: TextView = itemView.findViewById(R.id.txtInitials)
    }

    /**
     * Takes the first member whose uuid matches, clears its flag and redraws that row. If no
     * member matches, the flag update is skipped.
     */
    fun deselectMember(userUid: String) {
        val filterMember = members.firstOrNull{it.uuid == userUid}
        filterMember?.isSelected = false
        notifyItemChanged(members.indexOf(filterMember))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMemberViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.team_member_list_item, parent, false)
        return TeamMemberViewHolder(v)
    }

    override fun getItemCount() = members.size

    /**
     * No per-item diff is computed, so every row is redrawn after the reference is swapped.
     */
    fun loadMembers(membersList: List<NewGroupTeamMembersViewEntity>) {
        members = membersList
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TeamMemberViewHolder, position: Int) {
        val member = members[position]

        holder.txtName.text = member.fullName
        // The checkbox is shown and set on every bind because recycled holders keep whatever state
        // the previous row left.
        holder.checkbox.visible()
        holder.checkbox.isChecked = member.isSelected

        // An empty picture string shows the initials over a placeholder circle; otherwise the
        // initials are hidden and the image is loaded. Both branches set every view, so a recycled
        // row never keeps the previous member's avatar or initials.
        if (member.profilePicture.isEmpty()) {
            holder.txtInitials.visible()
            holder.txtInitials.text = member.initials
            holder.imgAvatar.setImageResource(R.drawable.circle_mercury)
        } else {
            holder.txtInitials.gone()
            holder.imgAvatar.loadCircleImage(context, member.profilePicture)
        }

        // The flag is flipped before the callback runs, so the callback sees the new state.
        // Example: an unselected member is tapped, isSelected becomes true, the row redraws as
        // checked, and the callback receives the member with isSelected = true.
        holder.itemView.setOnClickListener {
            member.isSelected = !member.isSelected
            notifyItemChanged(position)
            callback.invoke(member)
        }
    }
}
