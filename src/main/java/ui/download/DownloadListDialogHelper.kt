/*
 * Opens the reports download-type dialog, passing the caller's callback inside its arguments, so
 * the download type the user picks is delivered to the caller.
 */
package ui.download

import androidx.fragment.app.FragmentManager
import reports.download.ReportsDownloadListDialog

object DownloadListDialogHelper {

    fun show(fragmentManager: FragmentManager, onItemClick: (ReportsDownloadListDialog.DownloadType) -> Unit) {
        ReportsDownloadListDialog
            .newInstance(
                DownloadListDialogArgs(
                    onDownloadType = onItemClick
                )
            )
            .show(fragmentManager, "DownloadListDialog")
    }
}
