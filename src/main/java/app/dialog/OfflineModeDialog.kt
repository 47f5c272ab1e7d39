/*
 * Shows a one-button notice whose title and description default to translated offline-mode texts;
 * the button only dismisses it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import app.ui.binding.ButtonPanelBinding
import app.config.LocalizedLabels
import app.res.ResourceIdsSecondary

class OfflineModeDialog(
    context: Context,
    private val title: String? = LocalizedLabels.instance.translate("offline_mode_title"),
    private val description: String? = LocalizedLabels.instance.translate("offline_mode_description")
) : Dialog(context, ResourceIdsSecondary.dialogTheme) {

    private val binding = ButtonPanelBinding.inflate(layoutInflater)

    private fun onOkClicked(dialog: OfflineModeDialog, view: View) {
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, which adds the window content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // title goes to subtitleText and description goes to titleText; passing null explicitly
        // leaves those views empty.
        binding.subtitleText.text = title
        binding.titleText.text = description
        binding.actionButton.text = LocalizedLabels.instance.translate("offline_mode_btn")
        binding.actionButton.setOnClickListener { onOkClicked(this, it) }
    }
}
