/*
 * Shows the members currently picked for a group, backed by a public mutable list that is edited
 * in place. addRemoveMember toggles whether a member is in that list and sends the matching insert
 * or remove notification. Tapping a row removes that member and reports its uuid through the
 * callback so the caller can update other state.
 */
package com.solvinia.chat.ui.newgroup.presentation.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvinia.chat.R
import com.solvinia.chat.ui.newgroup.presentation.NewGroupTeamMembersViewEntity
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.loadCircleImage
import com.solvinia.chat.utils.extensions.visible

class SelectedMemberAdapter(
    private val context: Context,
    val members: MutableList<NewGroupTeamMembersViewEntity>,
    private val callback: (String) -> Unit
) : RecyclerView.Adapter<SelectedMemberAdapter.SelectedMemberViewHolder>() {

    class SelectedMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgAvatar: ImageView = itemView.findViewById(R.id.imgAvatar)
        val txtName: TextView = itemView.findViewById(R.id.txtName)
        val txtInitials: TextView = itemView.findViewById(R.id.txtInitials)
    }

    /**
     * Membership is decided by indexOf, which uses the entity's equals. If the member is found at
     * index i, it is removed and row i is animated out. If not, it is appended and the new last
     * index is notified; for example, a list of 3 becomes 4 and index 3 is inserted.
     */
    fun addRemoveMember(member: NewGroupTeamMembersViewEntity) {
        val memberAlreadyExists = members.indexOf(member)
        if (memberAlreadyExists > -1) {
            members.remove(member)
            notifyItemRemoved(memberAlreadyExists)
        } else {
            members.add(member)
            notifyItemInserted(members.size - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedMemberViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.selected_member_list_item, parent, false)
        return SelectedMemberViewHolder(v)
    }

    override fun getItemCount() = members.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SelectedMemberViewHolder, position: Int) {
        // Every bind sets the name, initials and avatar, so recycled holders show only this
        // member's data.
        val member = members[position]

        holder.txtName.text = member.fullName

        if (member.profilePicture.isEmpty()) {
            holder.txtInitials.visible()
            holder.txtInitials.text = member.initials
            holder.imgAvatar.setImageResource(R.drawable.circle_mercury)
        } else {
            holder.txtInitials.gone()
            holder.imgAvatar.loadCircleImage(context, member.profilePicture)
        }

        holder.itemView.setOnClickListener {
            // The position is read from the holder when the tap happens, not captured at bind
            // time, because earlier removals shift later rows. NO_POSITION means the holder is not
            // tied to an item, so the tap is ignored.
            if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            members.removeAt(holder.absoluteAdapterPosition)
            notifyItemRemoved(holder.absoluteAdapterPosition)
            // The uuid comes from the member captured at bind, and it is passed on after that
            // member has already left the list.
            callback.invoke(member.uuid)
        }
    }
}
