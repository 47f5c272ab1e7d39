package ui.download

import reports.download.ReportsDownloadListDialog
import java.io.Serializable

/**
 * Arguments of the download sheet: what to do with the picked report type. The callback is not
 * saved with them, so a sheet restored after process death has none.
 */
class DownloadListDialogArgs(@Transient val onDownloadType: ((ReportsDownloadListDialog.DownloadType) -> Unit)?) : Serializable
