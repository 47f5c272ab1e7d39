/*
 * Shows members as a strip of avatars, each with a status ring whose color comes from the member's
 * timesheet status; the ring is also filled, and the name tinted, with that color only when the
 * member's selected flag is set. Avatars load through Glide, and MemberAvatarListener switches
 * between the loaded picture and the initials over a placeholder, depending on how the load ends.
 * Selection lives in each member's selected flag. selectById clears all flags, sets one and
 * returns the stored position, while deselectById clears a single row. A tap reaches the callback
 * only when the locationTracking flag is non-zero and the member has a timesheet.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ViewBackgroundTinter
import app.config.FeatureFlags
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

class HorizontalMemberAdapter(val context: Context,
                              private var members: List<Activities>,
                              private val callback: (Pair<Activities, Int>) -> Unit) : RecyclerView.Adapter<HorizontalMemberAdapter.MemberViewHolder>() {

    /**
     * Holds the last position that selectById found, and starts at -1. It is not reset when a
     * later id is not found or the list is replaced, so selectById returns whatever value was last
     * stored.
     */
    private var selectedPosition = -1

    fun setMembers(members: List<Activities>) {
        this.members = members
        notifyDataSetChanged()
    }

    class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indicator: View = itemView.findViewById(ResourceIds.statusIndicator)
        val txtName: TextView = itemView.findViewById(ResourceIds.txtMemberName)
        val avatar: CircularImageView = itemView.findViewById(ResourceIds.imgAvatar)
        val txtInitials: TextView = itemView.findViewById(ResourceIds.txtInitials)
    }

    /**
     * Both methods return false, which lets Glide carry on with its normal handling, setting the
     * loaded drawable or the failure state on the target. The listener only adjusts initials
     * visibility around that.
     */
    class MemberAvatarListener(private val holder: MemberViewHolder,
                               private val adapter: HorizontalMemberAdapter) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable,
                                     model: Any,
                                     target: Target<Drawable>,
                                     dataSource: DataSource,
                                     isFirstResource: Boolean): Boolean {
            hideInitials(holder)
            return false
        }

        override fun onLoadFailed(e: GlideException?,
                                  model: Any,
                                  target: Target<Drawable>,
                                  isFirstResource: Boolean): Boolean {
            // If the load fails, the initials that were hidden before the load started are shown
            // again over the placeholder drawable.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutRes.itemMemberHorizontal, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = members[position]
        holder.txtName.text = member.name

        if (member.timesheet != null) {
            // Statuses 0, 1 and 4 each have their own color. Any other value, for example 2, falls
            // back to the default text color.
            val colorResId = when (member.timesheet?.status) {
                0 -> ColorRes.timesheetStatusZero
                1 -> ColorRes.timesheetStatusOne
                4 -> ColorRes.timesheetStatusFour
                else -> ColorRes.textDefault
            }

            ViewBackgroundTinter.setStrokeColor(context, holder.indicator, colorResId)

            // For a selected member, the fill and the name take the ring's color. Otherwise only
            // the ring is colored, and the fill and name keep the defaults.
            if (member.selected) {
                ViewBackgroundTinter.setFillColor(context, holder.indicator, colorResId)
                holder.txtName.setTextColor(ContextCompat.getColor(context, colorResId))
            } else {
                ViewBackgroundTinter.setFillColor(context, holder.indicator, ColorRes.backgroundDefault)
                holder.txtName.setTextColor(ContextCompat.getColor(context, ColorRes.textDefault))
            }
        } else {
            ViewBackgroundTinter.setStrokeColor(context, holder.indicator, ColorRes.textDefault)
            ViewBackgroundTinter.setFillColor(context, holder.indicator, ColorRes.backgroundDefault)
            holder.txtName.setTextColor(ContextCompat.getColor(context, ColorRes.textDefault))
        }

        // The listener captures the position at bind time. setMembers and updateMembers rebind
        // every row, so the captured value is refreshed whenever the list is replaced.
        holder.itemView.setOnClickListener { onMemberClick(member, position, it) }
        holder.txtInitials.text = member.initials

        // Initials are hidden before the request starts, and the listener shows them again only on
        // failure. The ObjectKey signature keys Glide's cache on the avatar value, so a changed
        // value is not served from a stale cache entry.
        if (member.avatar != null) {
            hideInitials(holder)
            Glide
                .with(context)
                .load(member.avatar)
                .timeout(10000)
                .placeholder(ColorRes.backgroundDefault)
                .listener(MemberAvatarListener(holder, this@HorizontalMemberAdapter))
                .signature(ObjectKey(member.avatar))
                .into(holder.avatar)
        } else {
            // Clearing cancels any load still pending for this recycled view, so a previous
            // member's picture cannot arrive later and replace the placeholder.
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

    private fun onMemberClick(member: Activities, position: Int, view: View) {
        if (FeatureFlags.locationTracking != 0 && member.timesheet != null) {
            callback(Pair(member, position))
        }
    }

    fun updateMembers(members: List<Activities>) {
        this.members = members
        notifyDataSetChanged()
    }

    /**
     * For example, with member ids 3, 5 and 9, calling selectById(5) clears all three flags, marks
     * member 5, stores 1 and returns 1. If the id is missing, every flag ends up cleared and the
     * old position is returned.
     */
    fun selectById(id: Int): Int {
        for (member in members) {
            member.selected = false
        }

        val index = members.find { it.id == id }

        if (index != null) {
            val position = members.indexOf(index)
            index.selected = true
            selectedPosition = position
        }

        notifyItemRangeChanged(0, members.size)
        return selectedPosition
    }

    /**
     * Only the matching row's flag is cleared and only that row is redrawn; selectedPosition keeps
     * its value.
     */
    fun deselectById(id: Int) {
        val index = members.find { it.id == id }

        if (index != null) {
            val position = members.indexOf(index)
            members[position].selected = false
            notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * This is kept in the companion object so that both the adapter and the nested listener
         * class can call it without an adapter instance.
         */
        private fun hideInitials(holder: MemberViewHolder) {
            holder.txtInitials.visibility = View.GONE
            holder.avatar.visibility = View.VISIBLE
        }
    }
}
