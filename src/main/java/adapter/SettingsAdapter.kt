package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hideView
import app.extensions.showView
import app.models.SettingsItem
import app.models.SetupStep
import app.res.LayoutRes
import app.res.ResourceIds
import app.config.LocalizedLabels
import app.config.RoleNames

/**
 * Represents the adapter to show the settings.
 *
 * @param settings The settings.
 */
class SettingsAdapter(
    settings: List<SettingsItem>,
    private val callback: (SetupStep) -> Unit
) : RecyclerView.Adapter<SettingsAdapter.SettingViewHolder>() {
    //
    // Fields.
    //

    // The settings.
    private var settings = settings

    //
    // Event handlers.
    //

    /**
     * Invoked when the item was clicked.
     * @param setting The setting.
     * @param view The view.
     */
    private fun onItemClicked(setting: SettingsItem, view: View) {
        callback(setting.type)
    }

    //
    // Methods.
    //

    /**
     * Binds the setting.
     * @param holder The view holder.
     * @param position The position.
     */
    private fun bindSetting(holder: SettingViewHolder, position: Int) {
        // Get the setting at position.
        val setting = settings[position]

        // Update the icon.
        holder.iconView.setImageResource(setting.icon)

        // Set the title.
        holder.titleView.text = setting.name

        // Check for the first item.
        if (position == 0) {
            // Show the role view.
            holder.roleView.showView()

            // Update the role text.
            when (setting.roleId) {
                // Admin type.
                RoleNames.ADMIN.level -> holder.roleView.text = LocalizedLabels["admin"]

                // Manager type.
                RoleNames.MANAGER.level -> holder.roleView.text = LocalizedLabels["manager"]

                // Employee type.
                RoleNames.EMPLOYEE.level -> holder.roleView.text = LocalizedLabels["employee"]
            }
        } else {
            // Hidden for every row but the first, so a recycled first-row holder does not keep its
            // role label.
            holder.roleView.hideView()
        }

        // Handle item clicks.
        holder.itemView.setOnClickListener { view -> onItemClicked(setting, view) }

        // Show / hide.
        if (position == settings.size - 1) {
            // hide the line.
            holder.itemLayout.hideView()
        } else {
            // Show the view.
            holder.itemLayout.showView()
        }
    }

    //
    // RecyclerView.Adapter
    //

    override fun getItemCount(): Int {
        // Zero settings yield an empty list, and no row is bound.
        return settings.size
    }

    /**
     * All rows share one layout; the role label and separator are toggled per position in
     * bindSetting.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_setting, parent, false)
        return SettingViewHolder(view)
    }

    /**
     * The first row shows the role label for types 1, 2 and 3; any other type leaves whatever text
     * the holder had.
     */
    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        bindSetting(holder, position)
    }

    //
    // Inner classes.
    //

    /**
     * Represents the view holder for each setting.
     */
    inner class SettingViewHolder (itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        //
        // Fields.
        //

        // The icon.
        val iconView: AppCompatImageView = itemLayoutView.findViewById(ResourceIds.setting_icon)

        // The title.
        val titleView: TextView = itemLayoutView.findViewById(ResourceIds.setting_title)

        // The role.
        val roleView: TextView = itemLayoutView.findViewById(ResourceIds.setting_role)

        // The item layout.
        val itemLayout: View = itemLayoutView.findViewById(ResourceIds.setting_separator)
    }
}
