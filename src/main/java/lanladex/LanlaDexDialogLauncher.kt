/*
 * Opens the drive dialog. It packs the drive id, the row position and the current user name into
 * one serializable LanlaDexDialogArgs, then creates the dialog with the delete and update
 * callbacks and shows it.
 */
package lanladex

import androidx.fragment.app.FragmentManager
import callbacks.ClickAction
import callback.ValueCallback
import app.lanladex.LanlaDexDialog

object LanlaDexDialogLauncher {
    fun show(
        fragmentManager: FragmentManager,
        driveId: String,
        itemPosition: Int,
        currentUserName: String,
        deleteClickListener: ValueCallback<String>,
        onDriveUpdatedListener: ClickAction
    ) {
        val args = LanlaDexDialogArgs(driveId, itemPosition, currentUserName)
        val dialog = LanlaDexDialog.newInstance(
            driveArgs = args,
            deleteClickListener = deleteClickListener,
            onDriveUpdatedListener = onDriveUpdatedListener
        )
        // The tag lets the fragment manager find this dialog again through findFragmentByTag.
        dialog.show(fragmentManager, "LanlaDexDialog")
    }
}
