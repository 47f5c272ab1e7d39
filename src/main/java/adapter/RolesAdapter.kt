package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hideView
import app.extensions.showView
import app.res.LayoutRes
import app.res.ResourceIds

/**
 * Represents the adapter to show the list of roles.
 *
 * @param selectedRoleId The selectedRoleId.
 * @param roles The roles.
 * @param callback The callback when selecting a role.
 */
class RolesAdapter(
    private val selectedRoleId: Int,
    roles: List<RoleItem>,
    private val callback: (RoleItem) -> Unit
) : RecyclerView.Adapter<RolesAdapter.RoleViewHolder>() {
    //
    // Fields.
    //

    // The roles.
    private var roles = roles

    // The recycler view.
    private lateinit var recyclerView: RecyclerView

    // The selected position.
    private var selectedPosition = RecyclerView.NO_POSITION

    //
    // Event handlers.
    //

    /**
     * Invoked when a role was clicked.
     * @param holder The view holder.
     * @param position The position.
     * @param role The role.
     * @param view The view.
     */
    private fun onRoleClicked(holder: RoleViewHolder, position: Int, role: RoleItem, view: View) {
        // Deselect the currently selected.
        if (selectedPosition > RecyclerView.NO_POSITION) {
            // Finds the holder by position; if that row is scrolled off and no holder is attached,
            // it is unchecked when it is bound again.
            val selectedHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition) as? RoleViewHolder
            selectedHolder?.checkBox?.isChecked = false
        }

        // Select the current role.
        holder.checkBox.isChecked = true

        // Store the selected.
        selectedPosition = position

        // Invoke the callback.
        callback(role)
    }

    //
    // Methods.
    //

    /**
     * Binds the role.
     * @param holder The view holder.
     * @param position The position.
     */
    private fun bindRole(holder: RoleViewHolder, position: Int) {
        // Get the role at position.
        val role =  this.roles[position]

        // Update the title.
        holder.titleView.text = role.title

        // Update the desription.
        holder.descriptionView.text = role.description

        // Check for the default position.
        if (selectedPosition == RecyclerView.NO_POSITION && role.id == selectedRoleId) {
            // Store the selected position.
            selectedPosition = position
        }

        // Select the item.
        holder.checkBox.isChecked = position == selectedPosition

        // Handle item clicks.
        holder.itemView.setOnClickListener { view -> onRoleClicked(holder, position, role, view) }

        // Show / hide.
        if (position == roles.size - 1) {
            // hide the line.
            holder.itemLayout.hideView()
        } else {
            // Show the view.
            holder.itemLayout.showView()
        }
    }

    //
    // Declarations.
    //

    data class RoleItem(val id: Int, val title: String, val description: String)

    //
    // RecyclerView.Adapter
    //

    override fun getItemCount(): Int {
        /**
         * The count follows the list passed at construction; the list is never replaced in this
         * class.
         */
        return roles.size
    }

    /**
     * Each row is inflated fresh from the role layout; recycling then reuses the holder via
     * bindRole.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_role, parent, false)
        return RoleViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored for onRoleClicked, which looks up the previously checked row; clicks before
        // attachment would fail the lateinit read.
        this.recyclerView = recyclerView
    }

    /**
     * Binding sets the check from the selected position, so a recycled holder shows the current
     * state.
     */
    override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
        bindRole(holder, position)
    }

    //
    // Inner classes.
    //

    /**
     * Represents the view holder for each role.
     */
    inner class RoleViewHolder (itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        //
        // Fields.
        //

        // The title.
        val titleView: TextView = itemLayoutView.findViewById(ResourceIds.role_title)

        // The description.
        val descriptionView: TextView = itemLayoutView.findViewById(ResourceIds.role_description)

        // The checkbox.
        val checkBox: AppCompatCheckBox = itemLayoutView.findViewById(ResourceIds.role_check_box)

        // The item layout.
        val itemLayout: View = itemLayoutView.findViewById(ResourceIds.role_separator)
    }
}
