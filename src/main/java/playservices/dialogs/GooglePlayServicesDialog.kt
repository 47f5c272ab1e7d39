/*
 * Dialog telling the user that Google Play Services is missing. A "do not show again" toggle
 * writes its state to a feature flag right away. The continue button dismisses the dialog and then
 * runs the caller's callback. The binding is inflated at construction, and onCreate sets the
 * content and wires the labels and listeners.
 */
package playservices.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.res.ResourceIdsSecondary
import app.ui.binding.SettingsDialogBinding

class GooglePlayServicesDialog constructor(
    context: Context,
    private val callback: () -> Unit
) : Dialog(context, ResourceIdsSecondary.dialogTheme) {

    private val binding = SettingsDialogBinding.inflate(layoutInflater)

    /**
     * The checkbox is toggled by hand because the listener sits on the surrounding layout, and the
     * flag is rewritten on each toggle.
     */
    private fun onDoNotShowAgainClicked() {
        binding.checkBox.isChecked = !binding.checkBox.isChecked
        FeatureFlags.isDoNotShowAgain = binding.checkBox.isChecked
    }

    private fun onContinueClicked() {
        dismiss()
        callback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(binding.root)

        binding.footerText.text =
            LocalizedLabels.translate("google_play_services_missing")
        binding.titleText.text =
            LocalizedLabels.translate("google_play_services_missing_description")
        binding.subtitleText.text = LocalizedLabels.translate("do_not_show_again")
        binding.leftLayout.setOnClickListener { onDoNotShowAgainClicked() }
        binding.actionButton.text = LocalizedLabels.translate("continue_btn")
        binding.actionButton.setOnClickListener { onContinueClicked() }
    }


}
