/*
 * Shows shift-filter members as checkable rows with a name, an avatar image or initials, and a
 * checkbox. Open-shift items are drawn differently: the text is highlighted, an open-shift icon is
 * shown, and the open shift count is added to the name when it is positive. Selection lives in
 * each item's isSelected flag. A tap toggles that flag and rebinds the row, except for an
 * unselected open-shift item, which is only forwarded to onItemClick and keeps its flag unchanged.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.loadImage
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import tech.branozo.atto.R.style as TextStyleRes
import app.image.ImageStatus
import app.shift3.ShiftFilterMemberListItem
import app.ui.binding.CheckableUserBinding
import app.ui.util.ViewClickHelper

class ReportMemberAdapter(
    private var reportMembersList: List<ShiftFilterMemberListItem>,
    private val onItemClick: (ShiftFilterMemberListItem) -> Unit,
) : RecyclerView.Adapter<ReportMemberAdapter.ReportMemberViewHolder>() {

    inner class ReportMemberViewHolder(private val binding: CheckableUserBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            viewEntity: ShiftFilterMemberListItem,
            onItemClick: (ShiftFilterMemberListItem) -> Unit,
        ) {
            // Name with optional open shift count
            binding.nameText.text = if (viewEntity.isOpenShift && viewEntity.openShiftCount > 0) {
                "${viewEntity.name} ${viewEntity.openShiftCount}"
            } else {
                // For example, a name N with openShiftCount 3 shows as "N 3". With a count of 0,
                // or for a row that is not an open shift, only the name shows.
                viewEntity.name
            }

            // Text appearance highlight for open shift
            binding.nameText.setTextAppearance(
                if (viewEntity.isOpenShift) TextStyleRes.HIGHLIGHT else TextStyleRes.NORMAL
            )

            // Avatar and initials handling per status
            if (viewEntity.isOpenShift) {
                // Open-shift rows never show initials, so initials left over from a recycled row
                // are hidden.
                binding.txtInitials.setVisibleWhen { false }
                binding.memberImage.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, DrawableRes.openShiftIcon)
                )
            } else {
                when (val status = viewEntity.imageStatus) {
                    is ImageStatus.Avatar -> {
                        binding.txtInitials.setVisibleWhen { false } // hide while loading
                        // If the image loads, the initials stay hidden. If it fails, they are
                        // filled from the item's initials and shown as a fallback.
                        binding.memberImage.loadImage(
                            url = status.url,
                            onResourceReady = {
                                binding.txtInitials.setVisibleWhen { false }
                            },
                            onLoadFailed = {
                                binding.txtInitials.text = viewEntity.initials
                                binding.txtInitials.setVisibleWhen { true }
                            }
                        )
                    }

                    is ImageStatus.Initials -> {
                        // The initials here come from the status object, not from
                        // viewEntity.initials, which the avatar failure path uses.
                        binding.txtInitials.setVisibleWhen { true }
                        binding.txtInitials.text = status.initials
                        binding.memberImage.setImageDrawable(
                            ContextCompat.getDrawable(binding.root.context, DrawableRes.initialsBackground)
                        )
                    }
                }
            }

            // Select checkbox and click
            binding.selectCheckBox.isChecked = viewEntity.isSelected
            ViewClickHelper.setOnClick(
                binding.root
            ) { view ->
                if (viewEntity.isOpenShift && !viewEntity.isSelected) {
                    // An unselected open-shift row is not toggled here. The item is passed on with
                    // isSelected still false, and the row is not rebound.
                    onItemClick(viewEntity)
                } else {
                    viewEntity.isSelected = !viewEntity.isSelected
                    // For every other tap, the flag flips first, so both the redraw and the
                    // callback see the new value.
                    notifyItemChanged(bindingAdapterPosition)
                    onItemClick(viewEntity)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportMemberViewHolder {
        val binding = CheckableUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportMemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReportMemberViewHolder, position: Int) {
        holder.bind(reportMembersList[position], onItemClick)
    }

    override fun getItemCount(): Int = reportMembersList.size
}
