/*
 * Shows a list of members in a RecyclerView and lets the user reveal a per-row delete action while
 * delete mode is on. Replacing, prepending or removing members notifies the adapter and resizes
 * the RecyclerView so its height is the row count times 57dp. In delete mode each row shows an
 * expand icon, and tapping it shifts the content layout aside to uncover the delete button,
 * collapsing any other open row. Tapping delete disables the button and passes the member's userId
 * and row position to onRemoveListener. The RecyclerView must be attached before addMember,
 * removeMember, loadMembers or enableDeleteButton run, because they all use it.
 */
package app.members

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
import utils.KeyboardUtils
import tech.branozo.atto.network.FlatMemberResponse

class MemberListAdapter(
    private val context: Context,
    private var members: MutableList<FlatMemberResponse>,
    private val onRemoveListener: (Pair<Int, Int>) -> Unit
) : RecyclerView.Adapter<MemberListAdapter.MemberViewHolder>() {
    
    /**
     * When true, rows show the expand icon and delete taps reach onRemoveListener. It changes only
     * through setDeleteMode, which rebinds every row.
     */
    private var deleteMode = false
    /**
     * Adapter position of the row whose content is currently shifted open. A value of -1 means no
     * row is open, so the first lookup in the expand click finds no holder.
     */
    private var expandedPosition = -1
    private val initialPosition = -1
    /**
     * Set in onAttachedToRecyclerView. Any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    
    // Adding a new member to the list
    fun addMember(member: FlatMemberResponse) {
        members.add(0, member)
        notifyItemInserted(0)
        // The height grows to fit every row instead of scrolling. For example, 3 members give 3 ×
        // dpToPx(57) pixels.
        recyclerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        recyclerView.layoutParams.height = members.size * KeyboardUtils.dpToPx(57.0f, context)
    }
    
    override fun getItemCount(): Int {
        return members.size
    }
    
    // Removing the  member from list
    fun removeMember(position: Int) {
        // The position must be in 0 until members.size, or this lookup throws.
        val response = members[position]
        members.remove(response)
        notifyItemRemoved(position)
        recyclerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        recyclerView.layoutParams.height = members.size * KeyboardUtils.dpToPx(57.0f, context)
    }
    
    fun enableDeleteButton(position: Int) {
        // This returns null when the row is off screen or not laid out. In that case nothing is
        // enabled here.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            holder.itemView.findViewById<TextView>(ResourceIds.deleteButton).isEnabled = true
        }
    }
    
    // delete mode on or off
    fun setDeleteMode(enabled: Boolean) {
        deleteMode = enabled
        // Every row is rebound so its expand icon, pinned layout and delete button match the new
        // mode.
        notifyDataSetChanged()
    }
    
    // bind the particular view holder with data click listener set on view
    fun bindMember(holder: MemberViewHolder, position: Int) {
        val response = members[position]
        holder.txtName.text = response.name
        // Holders are recycled, so the divider is reset to visible before the last row hides it.
        // With 4 members, only position 3 has no divider.
        holder.divider.visibility = View.VISIBLE
        if (position == getItemCount() - 1) {
            holder.divider.visibility = View.GONE
        }
        holder.badgeIcon.visibility = View.GONE
        
        // show the expand icon in delete mode
        // on expand icon click change the layout of the content view
        if (deleteMode) {
            holder.expandIcon.visibility = View.VISIBLE
            holder.deleteButton.isEnabled = true
        } else {
            // Outside delete mode, the content is pinned back over the action layout, which closes
            // any row that was open.
            holder.contentLayout.pinToLayoutEdges(holder.actionLayout)
            holder.expandIcon.visibility = View.GONE
        }
        // The listener is reassigned on every bind, so it always captures this holder.
        holder.expandIcon.setOnClickListener {
            // on expand icon click gone the expand icon
            holder.expandIcon.visibility = View.GONE
            // move the forground layout by 80 over the action view
            holder.contentLayout.pinToLayoutEdgesWithMargin(context, holder.actionLayout, 80.0f)
            if (expandedPosition != holder.adapterPosition) {
                // With expandedPosition at -1, or the old row scrolled off screen, this is null
                // and nothing is collapsed.
                val oldHolder = recyclerView.findViewHolderForAdapterPosition(expandedPosition) as MemberViewHolder?
                if (oldHolder != null) {
                    oldHolder.expandIcon.visibility = View.VISIBLE
                    oldHolder.contentLayout.pinToLayoutEdges(oldHolder.actionLayout)
                }
            }
            // update the expandedPosition with current position
            expandedPosition = holder.adapterPosition
        }
        // Update the delete text from localized labels
        holder.deleteButton.text = LocalizedLabels.translate("delete")
        holder.deleteButton.setOnClickListener {
            // on delete click inside the expanded the trigger the onremove listerener by passing the required members values.
            if (deleteMode) {
                // Disabling the button stops a second tap from firing the callback again.
                // enableDeleteButton turns it back on.
                holder.deleteButton.isEnabled = false
                // response is captured at bind time. The !! throws if userId is null.
                onRemoveListener.invoke(Pair(response.userId!!, holder.adapterPosition))
            }
        }
    }
    
    // Updating members
    fun loadMembers(members: MutableList<FlatMemberResponse>) {
        // The adapter keeps the caller's list rather than a copy, and later add and remove calls
        // change that list.
        this.members = members
        notifyDataSetChanged()
        recyclerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        recyclerView.layoutParams.height = members.size * KeyboardUtils.dpToPx(57.0f, context)
    }
    
    // Instantiate the view holder with the member item layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.itemMember, parent, false)
        return MemberViewHolder(view)
    }
    
    // Recycler view configuration start
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // The view is sized as soon as it is attached, so the first list gets the right height
        // before any change.
        recyclerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        recyclerView.layoutParams.height = members.size * KeyboardUtils.dpToPx(57.0f, context)
    }
    
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        bindMember(holder, position)
    }
    
    /**
     * It is an inner class, so each holder keeps a reference to the adapter. Views are looked up
     * once per holder and then reused on each bind.
     */
    inner class MemberViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val txtName: TextView = itemView.findViewById(ResourceIds.txtName)
        val expandIcon: ImageView = itemView.findViewById(ResourceIds.expandIcon)
        val badgeIcon: ImageView = itemView.findViewById(ResourceIds.badgeIcon)
        val deleteButton: TextView = itemView.findViewById(ResourceIds.deleteButton)
        val contentLayout: ConstraintLayout = itemView.findViewById(ResourceIds.contentLayout)
        val actionLayout: ConstraintLayout = itemView.findViewById(ResourceIds.actionLayout)
        val divider: View = itemView.findViewById(ResourceIds.divider)
    }
}
