/*
 * Lists members for the time-off report filter, each row showing a name, an avatar and a checkbox.
 * Clicking a row flips the item's selected flag in place, redraws that row and then passes the
 * item to onItemClick, so the caller sees the new state. An avatar either loads from a URL, with
 * initials hidden while it loads and shown if loading fails, or shows initials over a placeholder
 * drawable.
 */
package app.reports.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.loadImage
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import app.timeoff.filter.AvatarModel
import app.timeoff.filter.TimeOffFilterMemberItem
import app.ui.binding.CheckableUserBinding

internal class ReportMembersAdapter(
    reportMembersList: List<TimeOffFilterMemberItem>,
    private val onItemClick: (TimeOffFilterMemberItem) -> Unit
) : RecyclerView.Adapter<ReportMembersAdapter.ReportMemberViewHolder>() {

    /**
     * Set only from the constructor; selection changes are made on these same objects rather than
     * by replacing the list.
     */
    private var reportMembers: List<TimeOffFilterMemberItem> = reportMembersList

    inner class ReportMemberViewHolder(private val binding: CheckableUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewEntity: TimeOffFilterMemberItem, onItemClick: (TimeOffFilterMemberItem) -> Unit) {
            binding.nameText.text = viewEntity.name

            bindAvatar(viewEntity)

            binding.selectCheckBox.isChecked = viewEntity.selected

            // The listener captures the viewEntity from this bind; a recycled holder gets a new
            // listener on its next bind, so a click acts on the item last bound.
            binding.root.setOnClickListener { handleRowClick(viewEntity, this@ReportMembersAdapter, this, onItemClick, it) }
        }

        private fun bindAvatar(viewEntity: TimeOffFilterMemberItem) {
            when (val avatar = viewEntity.avatar) {
                is AvatarModel.ImageAvatar -> {
                    // Initials start hidden because isInitialsVisibleOnLoadStart returns false;
                    // they reappear only if onLoadFailed runs.
                    binding.txtInitials.setVisibleWhen { isInitialsVisibleOnLoadStart() }
                    // onResourceReady calls onAvatarLoadStarted, which keeps the initials hidden
                    // once the image is ready.
                    binding.memberImage.loadImage(avatar.url,
                        onResourceReady = {
                            onAvatarLoadStarted()
                        },
                        onLoadFailed = {
                            onAvatarLoadFailed(viewEntity)
                        }
                    )
                }
                is AvatarModel.InitialsAvatar -> {
                    binding.txtInitials.setVisibleWhen { isInitialsVisibleOnSet() }
                    binding.txtInitials.text = avatar.initials
                    binding.memberImage.setImageDrawable(
                        ContextCompat.getDrawable(binding.root.context, DrawableRes.avatarPlaceholder)
                    )
                }
            }
        }

        private fun isInitialsVisibleOnSet(): Boolean = true

        private fun isInitialsVisibleOnFailure(): Boolean = true

        /**
         * Failure fallback: fills the initials from viewEntity.initials rather than from the
         * avatar model, then makes them visible.
         */
        private fun onAvatarLoadFailed(viewEntity: TimeOffFilterMemberItem) {
            binding.txtInitials.text = viewEntity.initials
            binding.txtInitials.setVisibleWhen { isInitialsVisibleOnFailure() }
        }

        private fun isInitialsVisibleOnLoadStart(): Boolean = false

        private fun onAvatarLoadStarted() {
            binding.txtInitials.setVisibleWhen { isInitialsVisibleOnLoadStart() }
        }
    }

    private fun handleRowClick(
        viewEntity: TimeOffFilterMemberItem,
        adapter: ReportMembersAdapter,
        holder: ReportMemberViewHolder,
        onItemClick: (TimeOffFilterMemberItem) -> Unit,
        view: View
    ) {
        viewEntity.selected = !viewEntity.selected
        // bindingAdapterPosition is read at click time, so the redraw reaches the row's current
        // slot.
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
        onItemClick.invoke(viewEntity)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReportMemberViewHolder {
        val binding = CheckableUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportMemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReportMemberViewHolder, position: Int) {
        val viewEntity = reportMembers[position]
        holder.bind(viewEntity, onItemClick)
    }

    override fun getItemCount() = reportMembers.size
}
