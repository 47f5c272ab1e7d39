/*
 * Shows a group's members in a RecyclerView, with an admin label and, when the admin views other
 * members, a button that opens a bottom sheet of member actions. Each action dismisses the sheet
 * and passes an Options value to the constructor's callback, so the caller carries it out. The
 * caller then reports results through addMembers, changeAdmin and removeMember, which edit the
 * caller's members list in place and notify the view so rows rebind. adminUserUid is the only
 * mutable field, and it decides which rows show the options button.
 */
package com.solvinia.chat.ui.chatgroupdetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solvinia.chat.R
import com.solvinia.chat.databinding.MemberDetailsDialogLayoutBinding
import com.solvinia.chat.network.conversationdetails.Member
import com.solvinia.chat.ui.widgets.ChatBottomSheetDialog
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.loadCircleImage
import com.solvinia.chat.utils.extensions.visible
import com.solvinia.chat.utils.extensions.visibleOrGone

import timber.log.Timber

class MemberAdapter(
    private val context: Context,
    val members: MutableList<Member>,
    private val currentUserUid: String?,
    private var adminUserUid: String?,
    private val callback: (Options) -> Unit
) : RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {

    /**
     * The actions the host receives. SendMessage carries the member's userUid, while the other two
     * carry the conversation member id.
     */
    sealed class Options {
        data class SendMessage(val memberId: String) : Options()
        data class MakeGroupAdmin(val conversationMemberId: String) : Options()
        data class RemoveFromGroup(val memberId: String) : Options()
    }

    class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val txtName: TextView = itemView.findViewById(R.id.txtName)
        val txtInitials: TextView = itemView.findViewById(R.id.txtInitials)
        val txtAdmin: TextView = itemView.findViewById(R.id.txtAdmin)
        val imgMore: ImageView = itemView.findViewById(R.id.imgMore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.group_member_list_item, parent, false)
        return MemberViewHolder(root)
    }

    override fun getItemCount(): Int = members.size

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = members[position]
        holder.txtName.text = member.name
        holder.txtInitials.text = member.initials

        // Rows are recycled, so both branches set the initials' visibility; otherwise a reused row
        // could keep the previous member's state.
        if (member.avatar.isNullOrEmpty()) {
            holder.image.setImageResource(R.drawable.circle_mercury)
            holder.txtInitials.visible()
        } else {
            holder.txtInitials.gone()
            holder.image.loadCircleImage(context, member.avatar)
        }

        holder.txtAdmin.visibleOrGone { member.isAdmin }
        // Member options are only offered to the admin, and not on the admin's own row
        holder.imgMore.visibleOrGone { member.userUid != currentUserUid && currentUserUid == adminUserUid }

        // The listener captures this row's member, and each rebind replaces it with the member now
        // at that position.
        holder.imgMore.setOnClickListener {
            showMemberOptions(member, it)
        }
    }

    /**
     * Builds a new sheet on each click. Every action button dismisses it before calling back, and
     * Cancel only dismisses.
     */
    private fun showMemberOptions(member: Member, view: View) {
        val binding = MemberDetailsDialogLayoutBinding.inflate(LayoutInflater.from(context))
        val dialog = ChatBottomSheetDialog(context)
        binding.txtTitle.text = member.name

        binding.txtSendMessage.setOnClickListener {
            dialog.dismiss()
            callback.invoke(Options.SendMessage(member.userUid))
        }

        binding.txtMakeGroupAdmin.setOnClickListener {
            dialog.dismiss()
            callback.invoke(Options.MakeGroupAdmin(member.id))

        }

        binding.txtRemoveFromGroup.setOnClickListener {
            dialog.dismiss()
            callback.invoke(Options.RemoveFromGroup(member.id))
        }

        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * Appends to the end; count is read before addAll, so it is the first new index. With 3
     * existing members, adding one notifies position 3, and adding two notifies the range starting
     * at 3 with length 2.
     */
    fun addMembers(members: List<Member>) {
        val count = this.members.size
        this.members.addAll(members)
        if (members.size == 1) {
            this.notifyItemInserted(this.members.size - 1)
        } else {
            this.notifyItemRangeInserted(count, members.size)
        }
    }

    /**
     * Clears every admin flag, then marks the member whose id matches and records its userUid as
     * adminUserUid. A full refresh is needed because the options button on every row depends on
     * adminUserUid. If no id matches, no one is flagged and adminUserUid keeps its old value.
     * Exceptions are logged and swallowed.
     */
    fun changeAdmin(conversationMemberId: String) {
        try {
            members.forEach { it.isAdmin = false }
            members.firstOrNull { it.id == conversationMemberId }?.let {
                it.isAdmin = true
                adminUserUid = it.userUid
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Removes only the first member whose id matches; an unknown id changes nothing and sends no
     * notification.
     */
    fun removeMember(memberId: String) {
        members.firstOrNull {
            it.id == memberId
        }?.let {
            val index = members.indexOf(it)
            members.removeAt(index)
            notifyDataSetChanged()
        }
    }


}
