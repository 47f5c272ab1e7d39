/*
 * Binds a list of team members to RecyclerView rows and reports a tapped row's uuid through the
 * callback. Each row shows either a circular photo, or initials over a placeholder circle. The
 * list is held in a mutable field that filter replaces wholesale. getItemCount and
 * onBindViewHolder both read that field, so replacing it and notifying redraws every row.
 */
package com.solvinia.chat.ui.newmessage.presentation.adapters

import callback.ValueCallback
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvinia.chat.R
import com.solvinia.chat.ui.newmessage.presentation.NewMessageTeamMembersViewEntity
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.loadCircleImage
import com.solvinia.chat.utils.extensions.visible

internal class TeamMemberAdapter(
    private val context: Context,
    private var members: List<NewMessageTeamMembersViewEntity>,
    private val callback: ValueCallback<String>
) : RecyclerView.Adapter<TeamMemberAdapter.TeamMemberViewHolder>() {

    class TeamMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgAvatar : ImageView = itemView.findViewById(R.id.imgAvatar)
        val txtName : TextView = itemView.findViewById(R.id.txtName)
        val txtInitials : TextView = itemView.findViewById(R.id.txtInitials)
    }

    /**
     * Shows exactly the list the caller passes, already filtered. All rows are redrawn because no
     * diff is computed.
     */
    fun filter(members: List<NewMessageTeamMembersViewEntity>) {
        this.members = members
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMemberViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.team_member_list_item, parent, false)
        return TeamMemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeamMemberViewHolder, position: Int) {
        val member = members[position]
        holder.txtName.text = member.fullName
        // An empty picture string selects the initials branch. Both branches set the initials
        // visibility and the image because recycled holders keep the previous row's state.
        if (member.profilePicture.isEmpty()) {
            holder.txtInitials.visible()
            holder.txtInitials.text = member.initials
            holder.imgAvatar.setImageResource(R.drawable.circle_mercury)
        }
        else {
            holder.txtInitials.gone()
            holder.imgAvatar.loadCircleImage(context,member.profilePicture)
        }
        holder.itemView.setOnClickListener {
            callback.invoke(member.uuid)
        }
    }

    override fun getItemCount(): Int = members.size

}
