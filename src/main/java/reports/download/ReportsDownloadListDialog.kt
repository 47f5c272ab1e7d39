/*
 * Shows an untitled dialog that lists three report types and passes the chosen type back through
 * the callback in its arguments. newInstance stores the args in the Bundle, and dialogArgs reads
 * them lazily on the first click. handleDownloadClick maps a clicked row id back to its
 * DownloadType, logs an analytics event and closes the dialog.
 */
package reports.download

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.config.LocalizedLabels
import app.timeoff.item.ReportsDividerFactory
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import reports.adapter.ReportItemAdapter
import reports.adapter.ReportsDialogListItemViewEntity
import tech.branozo.atto.R
import tech.branozo.atto.databinding.ReportsDownloadListDialogBinding
import tech.branozo.atto.utils.viewLifecycleLazy
import ui.download.DownloadListDialogArgs

class ReportsDownloadListDialog : DialogFragment(R.layout.reports_download_list_dialog) {

    private val binding by viewLifecycleLazy { ReportsDownloadListDialogBinding.bind(requireView()) }
    private val downloadItems by lazy { createDownloadItems() }
    val dialogArgs by lazy { readArguments() }

    private fun readArguments(): DownloadListDialogArgs {
        // The cast is to a non-null type, so a dialog created without newInstance throws here when
        // dialogArgs is first read.
        return arguments?.getSerializable(ARG_DOWNLOAD_LIST) as DownloadListDialogArgs
    }

    private fun createDownloadItems(): List<ReportsDialogListItemViewEntity> =
        LocalizedLabels.run {
            // Rows show in this order: timesheets, mileage, job code. This is not the order of
            // their codes (0, 2, 1).
            listOf(
                ReportsDialogListItemViewEntity(
                    DownloadType.TIMESHEET_REPORT.code,
                    translateId(R.string.timesheets_report_title)
                ),
                ReportsDialogListItemViewEntity(
                    DownloadType.MILEAGE_REPORT.code,
                    translateId(R.string.mileage_report_title)
                ),
                ReportsDialogListItemViewEntity(
                    DownloadType.JOB_CODE_REPORT.code,
                    translateId(R.string.job_code_report_title)
                )
            )
        }

    private fun handleDownloadClick(downloadItem: ReportsDialogListItemViewEntity) {
        // An id that matches no code skips both the callback and the event, but the dialog still
        // dismisses. A null onDownloadType skips only the callback.
        when (downloadItem.id) {
            DownloadType.TIMESHEET_REPORT.code -> {
                dialogArgs.onDownloadType?.invoke(DownloadType.TIMESHEET_REPORT)
                AnalyticsLogger.logEvent(TrackingEvent.DOWNLOAD_TIMESHEETS_REPORT)
            }
            DownloadType.MILEAGE_REPORT.code -> {
                dialogArgs.onDownloadType?.invoke(DownloadType.MILEAGE_REPORT)
                AnalyticsLogger.logEvent(TrackingEvent.DOWNLOAD_MILEAGE_REPORT)
            }
            DownloadType.JOB_CODE_REPORT.code -> {
                dialogArgs.onDownloadType?.invoke(DownloadType.JOB_CODE_REPORT)
                AnalyticsLogger.logEvent(TrackingEvent.DOWNLOAD_JOB_CODE_REPORT)
            }
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before content is set, which is why this happens as
        // the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // For example, a screen 1080 px wide gives (1080 × 0.65).toInt() = 702 px, and the height
        // wraps the content.
        val screenMetrics = resources.displayMetrics
        // The dialog spans 65% of the screen width.
        val windowWidth = (screenMetrics.widthPixels * 0.65).toInt()

        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                setDimAmount(0.4f)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the default isLastItem, the last row gets no divider.
        binding.recyclerView.addItemDecoration(ReportsDividerFactory.createDivider(requireContext()))
        binding.recyclerView.adapter = ReportItemAdapter(
            downloadItems
        ){ handleDownloadClick(it) }
    }

    companion object {
        fun newInstance(downloadListDialogArgs: DownloadListDialogArgs) =
            ReportsDownloadListDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DOWNLOAD_LIST, downloadListDialogArgs)
                }
            }

        /**
         * Key shared by newInstance and readArguments.
         */
        const val ARG_DOWNLOAD_LIST = "DOWNLOAD_LIST_ARGUMENT"
    }

    /**
     * code is the row id matched in handleDownloadClick, so each code must stay unique.
     */
    enum class DownloadType(val code: Int) {
        TIMESHEET_REPORT(0),
        MILEAGE_REPORT(2),
        JOB_CODE_REPORT(1)
    }
}
