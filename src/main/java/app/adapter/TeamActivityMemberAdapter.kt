/*
 * Shows a vertical list that mixes four kinds of row, chosen by each item's viewType: member rows
 * with a status ring, a label and an avatar, an indicator row with a check icon, a no-matches
 * message, and an add-member row. New lists go through DiffUtil, which matches items by id and
 * compares their contents with equality, so only the rows that changed are redrawn. Tapping a
 * member row reports that member through the callback, and tapping the add row reports null.
 * selectFirst and deselectFirst flip the selected flag at position 0, which only the indicator row
 * draws.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.common.util.ViewBackgroundTinter
import tech.branozo.atto.R.color as ColorRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.mikhaellopez.circularimageview.CircularImageView
import tech.branozo.atto.network.activity.Activities

class TeamActivityMemberAdapter(val context: Context,
                     private var members: List<Activities>,
                     private val callback: (Activities?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null

    class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indicator: View = itemView.findViewById(ResourceIds.statusIndicator)
        val txtName: TextView = itemView.findViewById(ResourceIds.txtName)
        val statusLabel: TextView = itemView.findViewById(ResourceIds.txtDescription)
        private val icon: ImageView = itemView.findViewById(ResourceIds.imgIcon)
        val avatar: CircularImageView = itemView.findViewById(ResourceIds.imgAvatar)
        val txtInitials: TextView = itemView.findViewById(ResourceIds.txtInitials)
    }

    class CheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(ResourceIds.imgSelected)
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message: TextView = itemView.findViewById(ResourceIds.txtEmpty)
    }

    class AddMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtName: TextView = itemView.findViewById(ResourceIds.txtName)
        val description: TextView = itemView.findViewById(ResourceIds.txtDescription)
        private val icon: ImageView = itemView.findViewById(ResourceIds.imgIcon)
    }

    /**
     * Identity is decided by id, which tells DiffUtil whether an item moved or was removed and
     * inserted. Contents use ==, so they depend on how Activities defines equality: with reference
     * equality, a new object with the same id always counts as changed and is rebound. For
     * example, old ids [1, 2] and new ids [2, 1] produce a move rather than two replacements.
     */
    class DiffCallback(private val oldMemberList: List<Activities>, private val newMemberList: List<Activities>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldMemberList.size
        }

        override fun getNewListSize(): Int {
            return newMemberList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldMemberList[oldItemPosition].id == newMemberList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldMemberList[oldItemPosition] == newMemberList[newItemPosition]
        }
    }

    /**
     * The holder is typed as the general ViewHolder. The listener is only attached from member
     * rows, so the cast to ActivityViewHolder in onLoadFailed and in hideInitials holds.
     */
    class ActivityAvatarListener(private val holder: RecyclerView.ViewHolder,
                                 private val adapter: TeamActivityMemberAdapter) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable,
                                     model: Any,
                                     target: Target<Drawable>,
                                     dataSource: DataSource,
                                     isFirstResource: Boolean): Boolean {
            // Returning false from both methods lets Glide still apply the loaded drawable or its
            // failure handling to the target.
            hideInitials(holder)
            return false
        }

        override fun onLoadFailed(e: GlideException?,
                                  model: Any,
                                  target: Target<Drawable>,
                                  isFirstResource: Boolean): Boolean {
            holder as ActivityViewHolder
            holder.txtInitials.visibility = View.VISIBLE
            holder.avatar.setImageDrawable(
                ContextCompat.getDrawable(
                    adapter.context,
                    DrawableRes.avatarPlaceholder
                )
            )

            return false
        }
    }

    override fun getItemCount(): Int {
        return members.size
    }

    /**
     * The view type comes straight from each item, so the holder created for a position always
     * matches the branch onBindViewHolder takes for that item.
     */
    override fun getItemViewType(position: Int): Int {
        return members[position].viewType
    }

    fun setMembers(members: List<Activities>) {
        submitMembers(members)
    }

    fun deselectFirst() {
        if (members.isEmpty()) return
        members[0].selected = false
        notifyItemChanged(0)
    }

    fun updateMembers(members: List<Activities>) {
        submitMembers(members)
    }

    /**
     * The diff has to be computed against the old list before members is replaced. Dispatching
     * after the assignment means the rows RecyclerView rebinds read from the new list. If the
     * assignment came first, the diff would compare the new list with itself and find no changes.
     * The calculation runs on the calling thread.
     */
    private fun submitMembers(newMembers: List<Activities>) {
        val diffCallback = DiffCallback(members, newMembers)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        members = newMembers
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val view: View
        // Any value that is not MEMBER, NO_MEMBER or INDICATOR, including ADD_MEMBER, gets the
        // add-member layout.
        when (viewType) {
            Activities.MEMBER -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.itemMember, parent, false)

                holder = ActivityViewHolder(view)
            }
            Activities.NO_MEMBER -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.itemNoMatches, parent, false)

                holder = EmptyViewHolder(view)
            }
            Activities.INDICATOR -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.itemLocationMember, parent, false)

                holder = CheckViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.itemAddMember, parent, false)

                holder = AddMemberViewHolder(view)
            }
        }

        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = members[position]

        // Every cast below depends on getItemViewType and onCreateViewHolder using the same
        // viewType for this position.
        when (member.viewType) {
            Activities.MEMBER -> {
                holder as ActivityViewHolder
                holder.txtName.text = member.name

                if (member.timesheet != null) {
                    // The timesheet is read into a local after the null check, so the following
                    // lines work on one value.
                    val timesheet = member.timesheet!!
                    holder.statusLabel.text = timesheet.statusLabel

                    // Statuses 0, 1 and 4 get their own ring colors, and anything else gets the
                    // default text color. Unlike the horizontal adapter, the fill stays the
                    // background color whether or not the member is selected.
                    val colorResId = when (timesheet.status) {
                        0 -> ColorRes.timesheetStatusZero
                        1 -> ColorRes.timesheetStatusOne
                        4 -> ColorRes.timesheetStatusFour
                        else -> ColorRes.textDefault
                    }

                    ViewBackgroundTinter.setStrokeColor(context, holder.indicator, colorResId)
                    ViewBackgroundTinter.setFillColor(context, holder.indicator, ColorRes.backgroundDefault)
                } else {
                    ViewBackgroundTinter.setStrokeColor(context, holder.indicator, ColorRes.textDefault)
                    ViewBackgroundTinter.setFillColor(context, holder.indicator, ColorRes.backgroundDefault)
                    // A member with no timesheet gets a neutral ring and the translated
                    // "not_active" label in place of a status label.
                    holder.statusLabel.text = LocalizedLabels.translate("not_active")
                }

                holder.itemView.setOnClickListener { onActivityClick(member, it) }
                holder.txtInitials.text = member.initials

                // Initials are hidden before the load, and ActivityAvatarListener shows them again
                // if it fails. The ObjectKey signature ties Glide's cache entry to the avatar
                // value.
                if (member.avatar != null) {
                    hideInitials(holder)
                    Glide
                        .with(context)
                        .load(member.avatar)
                        .timeout(10000)
                        .placeholder(ColorRes.backgroundDefault)
                        .listener(ActivityAvatarListener(holder, this@TeamActivityMemberAdapter))
                        .signature(ObjectKey(member.avatar))
                        .into(holder.avatar)
                } else {
                    // Clearing cancels any load still pending for this recycled view before the
                    // placeholder is set, so an earlier member's picture cannot land on this row
                    // later.
                    Glide.with(context).clear(holder.avatar)
                    holder.txtInitials.visibility = View.VISIBLE
                    holder.avatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableRes.avatarPlaceholder
                        )
                    )
                }
            }
            Activities.INDICATOR -> {
                holder as CheckViewHolder

                // The indicator row only mirrors the selected flag; its visible state changes
                // through selectFirst and deselectFirst or through a rebind.
                if (member.selected) {
                    holder.icon.visibility = View.VISIBLE
                } else {
                    holder.icon.visibility = View.GONE
                }
            }
            Activities.NO_MEMBER -> {
                holder as EmptyViewHolder
                holder.message.text = LocalizedLabels.translate("no_matches_on_search")
            }
            Activities.ADD_MEMBER -> {
                holder as AddMemberViewHolder
                holder.txtName.text = LocalizedLabels.translate("add_new_member")
                holder.description.text = LocalizedLabels.translate("add_new_member_row_description")
                // Add-member taps report null through the same callback that member taps use, so
                // null is how the caller tells them apart.
                holder.itemView.setOnClickListener { onAddMemberClick(it) }
            }
        }
    }

    private fun onActivityClick(member: Activities, view: View) {
        callback(member)
    }

    private fun onAddMemberClick(view: View) {
        callback(null)
    }

    /**
     * Only position 0 is marked and redrawn; the change shows only if that item is an indicator
     * row. An empty list is left untouched.
     */
    fun selectFirst() {
        if (members.isEmpty()) return
        members[0].selected = true
        notifyItemChanged(0)
    }

    companion object {
        private fun hideInitials(holder: RecyclerView.ViewHolder) {
            holder as ActivityViewHolder
            holder.txtInitials.visibility = View.GONE
            holder.avatar.visibility = View.VISIBLE
        }
    }
}
