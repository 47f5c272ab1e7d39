/*
 * Shows a full-screen dialog without a title, built from a view binding, whose text,
 * settings-button visibility and settings action come from bind. The play button dismisses the
 * dialog. The settings button only runs the supplied callback and leaves the dialog open.
 */
package app.timesheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.extensions.setVisibleWhen
import app.ui.binding.PlayerControlsBinding

class SettingsDialog(
    context: Context
) : Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen) {

    private val binding = PlayerControlsBinding.inflate(layoutInflater)

    data class ViewEntity(
        val descriptionRes: Int,
        val settingsButtonVisible: Boolean,
        val onSettingsButtonClickListener: () -> Unit,
    )

    fun bind(viewEntity: ViewEntity) {
        binding.subtitleText.setText(viewEntity.descriptionRes)

        binding.playButton.setOnClickListener {
            dismiss()
        }

        binding.goToSettingsButton.setVisibleWhen { viewEntity.settingsButtonVisible }
        binding.goToSettingsButton.setOnClickListener {
            viewEntity.onSettingsButtonClickListener.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView, because the platform
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
    }
}
