/*
 * Shows scheduling members as checkable rows, each with a name, a divider and either a loaded
 * avatar, an initials badge or an open-shift icon. The adapter keeps the list it was given and
 * changes selection by flipping isSelected on those entities in place, so any other holder of the
 * same entities sees the change. reportMembersList swaps in a new list and redraws all rows. The
 * singleSelection flag decides whether a tap first clears the previous selection, and every tap
 * ends by passing the tapped entity to onItemClick.
 */
package members.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.loadImage
import app.image.ImageStatus
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import app.res.StringRes
import app.ui.binding.ContactCheckItemBinding
import tech.branozo.atto.R.color as CalendarColors
import tech.branozo.atto.R.style as TextStyleRes
import app.ui.util.setOnClick as setClick

class ReportMembersAdapter(
    private var reportMembersList: List<SchedulingMemberListItemViewEntity>,
    private val singleSelection: Boolean,
    private val onItemClick: (SchedulingMemberListItemViewEntity) -> Unit
) : RecyclerView.Adapter<ReportMembersAdapter.ReportMemberViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportMemberViewHolder {
        val binding =
            ContactCheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportMemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReportMemberViewHolder, position: Int) {
        holder.bind(reportMembersList[position], onItemClick)
    }

    override fun getItemCount() = reportMembersList.size

    /**
     * Replaces the list reference rather than copying it; notifyDataSetChanged then rebinds every
     * row, since no per-item difference is computed.
     */
    fun reportMembersList(reportMembersList: List<SchedulingMemberListItemViewEntity>) {
        this.reportMembersList = reportMembersList
        notifyDataSetChanged()
    }

    inner class ReportMemberViewHolder(private val binding: ContactCheckItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            viewEntity: SchedulingMemberListItemViewEntity,
            onItemClick: (SchedulingMemberListItemViewEntity) -> Unit
        ) {
            // The count suffix appears only on open-shift rows with a positive count: name
            // "Morning" with count 3 gives "Morning x3", while a count of 0 or a non-open-shift
            // row shows the name alone.
            val nameLabel = if (viewEntity.isOpenShift && viewEntity.openShiftCount > 0) {
                "${viewEntity.name} x${viewEntity.openShiftCount}"
            } else {
                viewEntity.name
            }
            // Rows are recycled, so the divider is made visible and recoloured on every bind
            // instead of keeping whatever a previous row set.
            binding.divider.setVisibleWhen { true }
            binding.divider.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (viewEntity.isOpenShift) CalendarColors.openShiftDivider else StringRes.dividerColor
                )
            )
            binding.nameLabel.text = nameLabel
            setTextStyle(viewEntity)
            bindAvatar(viewEntity)
            binding.checkBox.isChecked = viewEntity.isSelected
            binding.root.setClick {
                if (singleSelection) {
                    // An unselected open-shift row is never marked selected by a tap, in either
                    // mode; the tap only reaches onItemClick.
                    if (!viewEntity.isOpenShift || viewEntity.isSelected) {
                        // Only one member may stay selected: clear the previous selection first
                        val oldSelectionIndex =
                            reportMembersList.indexOfFirst { it.isSelected }
                        // bindingAdapterPosition is read at tap time, so it reflects the row's
                        // current place even if items moved after this bind.
                        val newSelectionIndex = bindingAdapterPosition

                        if (oldSelectionIndex != RecyclerView.NO_POSITION) {
                            reportMembersList[oldSelectionIndex].isSelected = false
                            notifyItemChanged(oldSelectionIndex)
                        }

                        // Worked case: tapping the row that is already selected makes the step
                        // above set it to false and this line flip it back to true, so it stays
                        // selected.
                        viewEntity.isSelected = viewEntity.isSelected.not()
                        notifyItemChanged(newSelectionIndex)
                        onItemClick(viewEntity)
                    } else {
                        onItemClick(viewEntity)
                    }
                } else {
                    if (viewEntity.isOpenShift && !viewEntity.isSelected) {
                        onItemClick(viewEntity)
                    } else {
                        // In multi-selection mode each tap flips only this row and leaves the
                        // others untouched.
                        viewEntity.isSelected = viewEntity.isSelected.not()
                        notifyItemChanged(bindingAdapterPosition)
                        onItemClick(viewEntity)
                    }
                }
            }
        }

        private fun setTextStyle(viewEntity: SchedulingMemberListItemViewEntity) {
            binding.nameLabel.setTextAppearance(
                if (viewEntity.isOpenShift) TextStyleRes.openShiftName else TextStyleRes.memberName
            )
        }


        private fun bindAvatar(viewEntity: SchedulingMemberListItemViewEntity) {
            // Open-shift rows ignore imageStatus and always show the fixed open-shift drawable
            // with the initials hidden.
            if (viewEntity.isOpenShift) {
                binding.txtInitials.setVisibleWhen { false }
                binding.memberImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableRes.openShiftAvatar
                    )
                )
            } else {
                when (val status = viewEntity.imageStatus) {
                    is ImageStatus.Avatar -> {
                        binding.txtInitials.setVisibleWhen { false }
                        // On a successful load the initials stay hidden; on failure the
                        // initials text is shown instead.
                        binding.memberImage.loadImage(
                            status.url,
                            onLoadFailed = { showUrlFallback(viewEntity) },
                            onResourceReady = { onImageFailed() }
                        )
                    }
                    is ImageStatus.Initials -> {
                        binding.txtInitials.setVisibleWhen { true }
                        binding.txtInitials.text = status.initials
                        binding.memberImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                DrawableRes.initialsBackground
                            )
                        )
                    }
                }
            }
        }

        private fun onImageFailed() {
            binding.txtInitials.setVisibleWhen { false }
        }

        private fun showUrlFallback(viewEntity: SchedulingMemberListItemViewEntity) {
            // The fallback text is taken from viewEntity.initials because in this branch
            // imageStatus is an Avatar, whose url is all this code reads.
            binding.txtInitials.text = viewEntity.initials
            binding.txtInitials.setVisibleWhen { true }
        }
    }
}
