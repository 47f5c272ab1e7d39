package ui.download

import reports.download.ReportsDownloadListDialog
import java.io.Serializable

/** Arguments of the download sheet: what to do with the picked report type. */
class DownloadListDialogArgs(val onDownloadType: (ReportsDownloadListDialog.DownloadType) -> Unit) : Serializable
