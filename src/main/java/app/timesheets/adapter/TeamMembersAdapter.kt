/*
 * Shows TeamItem rows in a RecyclerView, each with an avatar or initials, a name, a description
 * and a divider, and reports row taps through callback. onBindViewHolder hands each row to the
 * bind extension. bind loads the avatar through Glide when one is set; otherwise it cancels any
 * earlier load on the reused view and shows initials over a placeholder drawable. replaceMembers,
 * setItems and loadMembers each swap the whole list and redraw every row.
 */
package app.timesheets.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hideView
import app.extensions.showView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import tech.branozo.atto.network.timesheets.newtimesheets.TeamItem

class TeamMembersAdapter(
    private val context: Context,
    private var members: List<TeamItem>,
    private val callback: (TeamItem) -> Unit,
) : RecyclerView.Adapter<TeamMembersAdapter.TeamMemberViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMemberViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(LayoutRes.U6, parent, false)
        return TeamMemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeamMemberViewHolder, position: Int) {
        holder.bind(members[position], position)
    }

    /**
     * A view holder is reused across items, so every branch sets each view's state again rather
     * than relying on the layout defaults.
     */
    fun TeamMemberViewHolder.bind(item: TeamItem, position: Int) {
        txtInitials.text = item.initials
        txtName.text = item.name
        description.text = item.description

        if (item.avatar == null) {
            // Clearing cancels a load started for an earlier item in this recycled view, so a late
            // image cannot replace the placeholder.
            Glide.with(context).clear(avatarView)
            txtInitials.visibility = View.VISIBLE
            avatarView.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.M1))
        } else {
            avatarView.visibility = View.VISIBLE
            txtInitials.visibility = View.GONE
            Glide.with(context).load(item.avatar)
                .circleCrop()
                .timeout(10_000)
                .placeholder(DrawableRes.M1)
                .signature(ObjectKey(item.avatar))
                .into(avatarView)
        }

        // The last row has no divider
        if (position == members.size - 1) hideView(dividerView) else showView(dividerView)

        // The listener is set again on each bind so a recycled row reports the item it currently
        // shows.
        itemView.setOnClickListener{
            callback.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return members.size
    }

    class TeamMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: AppCompatImageView = itemView.findViewById(ResourceIds.nd)
        val txtInitials: TextView = itemView.findViewById(ResourceIds.Dv)
        val txtName: TextView = itemView.findViewById(ResourceIds.Xv)
        val description: TextView = itemView.findViewById(ResourceIds.xv)
        val dividerView: View =  itemView.findViewById(ResourceIds.c2)
    }

    fun replaceMembers(members: List<TeamItem>) {
        this.members = members
        // A full refresh is needed because the last position, and with it the row without a
        // divider, can change.
        notifyDataSetChanged()
    }

    /** The team page's name for replaceMembers. */
    fun setItems(members: List<TeamItem>) = replaceMembers(members)

    /**
     * Does the same as replaceMembers.
     */
    fun loadMembers(members: List<TeamItem>) {
        this.members = members
        notifyDataSetChanged()
    }
}
