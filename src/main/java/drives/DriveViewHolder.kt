/*
 * Binds one drive row: it copies the drive item's header, start location and end location into the
 * row's text views and makes the whole row clickable, reporting the item's id and bound position
 * to the adapter's listener.
 */
package drives

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GuidelineRowBinding
import drive.DrivesViewEntity

class DriveViewHolder(
    private val binding: GuidelineRowBinding
) : RecyclerView.ViewHolder(binding.root) {
    private fun openDrive(
        onOpenDriveListener: (String, Int) -> Unit,
        driveItem: DrivesViewEntity.DriveItem,
        position: Int,
        view: View
    ) {
        onOpenDriveListener.invoke(driveItem.id, position)
    }

    fun bindDrive(driveItem: DrivesViewEntity.DriveItem, position: Int, onOpenDriveListener: (String, Int) -> Unit) {
        binding.valueText.text = driveItem.driveHeader
        binding.subtitleText.text = driveItem.startLocation
        binding.titleText.text = driveItem.endLocation
        // The listener captures the position given at bind time, so a click reports that value
        // until the row is bound again.
        val onClickListener = View.OnClickListener { view ->
            openDrive(onOpenDriveListener, driveItem, position, view)
        }

        binding.root.setOnClickListener(onClickListener)
    }
}
