/*
 * Shows a bottom-sheet confirmation with a decline button and a confirm button, and runs
 * confirmCallback only from the confirm button. onCreate fills in the title and message,
 * uppercases both labels, optionally tints the confirm button and opens the sheet fully expanded.
 * The companion handlers take the dialog as a parameter. The confirm handler reads and updates
 * lastClickTime so that a second press within a second is dropped.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import app.config.LocalizedLabels
import app.ui.binding.GuidelineButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

/**
 * Default texts are fetched from LocalizedLabels when the dialog is constructed. Passing null for
 * title or message leaves the layout's own text. positiveColorRes is a color resource used to tint
 * the confirm button.
 */
class DeleteConfirmDialog(
        private val mContext: Context,
        private val title: String? = LocalizedLabels.translate("delete_entry_title_question"),
        private val message: String? = LocalizedLabels.translate("delete_entry_description_question"),
        private val negativeButtonText: String = LocalizedLabels.translate("not_now"),
        private val positiveButtonText: String = LocalizedLabels.translate("delete"),
        private val positiveColorRes: Int? = null,
        private val confirmCallback: () -> Unit
) : BottomSheetDialog(mContext, R.style.ConfirmSheetTheme) {
    /**
     * Time of the last confirm press in elapsedRealtime milliseconds; the starting value of 0 lets
     * the first press through.
     */
    private var lastClickTime: Long = 0

    private val binding: GuidelineButtonsBinding =
        GuidelineButtonsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setCancelable(true)
        title?.let {
            val titleTextView: TextView? = findViewById(R.id.confirmTitle)
            titleTextView?.text = it
        }
        message?.let {
            val descriptionTextView: TextView? = findViewById(R.id.descriptionText)
            descriptionTextView?.text = it
        }
        // primaryButton carries the negative action and secondaryButton the positive one.
        binding.primaryButton.text = negativeButtonText.uppercase(Locale.getDefault())
        binding.primaryButton.setOnClickListener { view -> onNegativeClicked(this, view) }
        binding.secondaryButton.text = positiveButtonText.uppercase(Locale.getDefault())
        binding.secondaryButton.setOnClickListener { view -> onPositiveClicked(this, view) }
        if (positiveColorRes != null) {
            // If the tint cannot be applied, the error is ignored and the button keeps its default
            // background.
            try {
                val background = binding.secondaryButton.background
                background?.setTint(ContextCompat.getColor(mContext, positiveColorRes))
            } catch (e: Exception) {
            }
        }
        findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            // Opens the sheet fully rather than at its peek height.
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        private fun onNegativeClicked(dialog: DeleteConfirmDialog, view: View?) {
            dialog.dismiss()
        }

        private fun onPositiveClicked(dialog: DeleteConfirmDialog, view: View?) {
            // prevent double clicks
            if (SystemClock.elapsedRealtime() - dialog.lastClickTime > 1000) {
                dialog.confirmCallback.invoke()
                dialog.dismiss()
            }
            dialog.lastClickTime = SystemClock.elapsedRealtime()
        }
    }
}
