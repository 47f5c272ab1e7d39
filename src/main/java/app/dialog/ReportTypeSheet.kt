/*
 * Shows a bottom sheet with two report options and a send button, and hands the chosen option to
 * the callback as 0 or 1 before dismissing. Tapping either text view checks one of the binding's
 * two options and unchecks the other. The send button then reads firstOption to choose the number.
 */
package app.dialog

import app.ui.binding.DialogOptionsBinding

import android.content.Context
import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.res.ResourceIdsSecondary

import app.config.LocalizedLabels

class ReportTypeSheet(
    mContext: Context, private val callback: (Int) -> Unit
) : BottomSheetDialog(mContext, ResourceIdsSecondary.bottomSheetTheme) {
    /**
     * Inflated at construction so that the click handlers and onCreate share one view tree.
     */
    private val binding = DialogOptionsBinding.inflate(layoutInflater)
    /**
     * Checks secondOption and unchecks firstOption, so a later send reports 0.
     */
    private fun selectTimesheet(view: View) {
        binding.secondOption.isChecked = true
        binding.firstOption.isChecked = false
    }

    private fun selectJobCode(view: View) {
        binding.secondOption.isChecked = false
        binding.firstOption.isChecked = true
    }

    /**
     * If neither text was tapped, firstOption's checked state from the layout decides the number.
     */
    private fun confirmSelection(view: View) {
        // 1 for the job code report, 0 for the timesheet report
        val selectedId =
            if (binding.firstOption.isChecked) 1 else 0
        callback.invoke(selectedId)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet shows its own options view, whose send button is wired below.
        setContentView(binding.root)
        binding.footerText.text = LocalizedLabels.instance.translate("select_report_type")
        binding.messageText.text = LocalizedLabels.instance.translate("timesheet_report")
        binding.titleText.text = LocalizedLabels.instance.translate("job_code_report")
        binding.actionButton.text = LocalizedLabels.instance.translate("send_report")
        binding.messageText.setOnClickListener(this::selectTimesheet)
        binding.titleText.setOnClickListener(this::selectJobCode)
        binding.actionButton.setOnClickListener(this::confirmSelection)
    }
}
