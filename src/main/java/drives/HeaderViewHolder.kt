/*
 * Fills a two-label header row with the drive date in the primary label and the combined mileage
 * and cost text below it.
 */
package drives

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoLabelBinding
import drive.DrivesViewEntity

class HeaderViewHolder(
    private val binding: TwoLabelBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(headerItem: DrivesViewEntity.Header) {
        binding.primaryLabel.text = headerItem.driveDate
        binding.secondaryLabel.text = headerItem.driveMileageAndCost
    }
}
