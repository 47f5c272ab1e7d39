/*
 * Shows a two-button confirmation dialog with optional title and message texts. The cancel button
 * only dismisses it. The confirm button runs confirmCallback and then dismisses, so the callback
 * runs while the dialog is still on screen. All views are set up in onCreate from a binding that
 * is inflated when the object is constructed.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import app.ui.binding.ControlBarBinding
import app.res.ResourceIdsSecondary
import java.util.Locale

class ConfirmDialog(
    private val context: Context,
    private val title: String?,
    private val message: String?,
    private val negativeButtonText: String,
    private val positiveButtonText: String,
    private val positiveColor: Int?,
    private val confirmCallback: () -> Unit
) : Dialog(context, ResourceIdsSecondary.dialogTheme) {

    private val binding = ControlBarBinding.inflate(layoutInflater)

    private fun onCancelClicked(dialog: ConfirmDialog, view: View) {
        dialog.dismiss()
    }

    private fun onConfirmClicked(dialog: ConfirmDialog, view: View) {
        dialog.confirmCallback.invoke()
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView adds content, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        if (title != null) {
            binding.subtitle.text = title
        }
        if (message != null) {
            binding.title.text = message
        }
        binding.button.text = negativeButtonText.uppercase(Locale.getDefault())
        binding.button.setOnClickListener {
            onCancelClicked(this, it)
        }
        binding.secondButton.text = positiveButtonText.uppercase(Locale.getDefault())
        binding.secondButton.setOnClickListener {
            onConfirmClicked(this, it)
        }
        // positiveColor is a color resource id resolved against the context; when it is null the
        // button keeps its layout text color.
        if (positiveColor != null) {
            binding.secondButton.setTextColor( ContextCompat.getColor(context, positiveColor))
        }
    }
}
