/*
 * Shows a mixed list of drive headers and drive rows in a RecyclerView. getItemViewType maps each
 * entry to 0 for a Header and 1 for a DriveItem. onCreateViewHolder inflates the matching binding
 * for that number. onBindViewHolder casts the entry back and hands it to its holder, and only
 * drive rows receive the click listener. The list is fixed at construction.
 */
package drives

import kotlin.NotImplementedError
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GuidelineRowBinding
import app.ui.binding.TwoLabelBinding
import drive.DrivesViewEntity

class DrivesAdapter(
    private val driveList: List<DrivesViewEntity>,
    private val onOpenDriveListener: (String, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = driveList.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it covers exactly these two subtypes.
        return when (driveList[position]) {
            is DrivesViewEntity.Header -> 0
            is DrivesViewEntity.DriveItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = driveList[position]
        // The holder was created for this position's view type, so its class matches the entry and
        // the cast holds.
        if (holder is HeaderViewHolder) {
            holder.bind(item as DrivesViewEntity.Header)
        } else if (holder is DriveViewHolder) {
            holder.bindDrive(item as DrivesViewEntity.DriveItem, position, onOpenDriveListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = TwoLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            1 -> {
                val binding = GuidelineRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DriveViewHolder(binding)
            }
            else -> throw NotImplementedError("MemberDrivesAdapter")
        }
    }

    companion object
}
