/*
 * Copies one time card entity into an OverlayRowBinding row. The names do not line up: title goes
 * to tertiaryText and subTitle to primaryText. A null subValue leaves secondaryText empty.
 */
package reports.timecard

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OverlayRowBinding

class TimeCardViewHolder(
    private val binding: OverlayRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportsTimeCardListItemViewEntity) {
        binding.run {
            tertiaryText.text = viewEntity.title
            primaryText.text = viewEntity.subTitle
            quaternaryText.text = viewEntity.value
            secondaryText.text = viewEntity.subValue
        }
    }
}
