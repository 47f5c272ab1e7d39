/*
 * Shows a bottom sheet with a title, a message and two buttons, filled from a ViewEntity through
 * bindViewEntity. onCreate sets the content and opens the sheet fully expanded. One button runs
 * the entity's callback and then dismisses; the other only dismisses.
 */
package app.trade

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.DialogButtonsBinding4
import app.resources.MaterialIds
import tech.branozo.atto.R.style as StyleIds

class MessageBottomSheetDialog(
    context: Context
) : BottomSheetDialog(context, StyleIds.bottom_sheet_dialog) {

    /**
     * Inflated at construction, so bindViewEntity can fill the views whether it is called before
     * or after the dialog is shown.
     */
    private val binding = DialogButtonsBinding4.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The Material sheet container must exist once the content is set, or the !! throws.
        // Expanding it stops the sheet opening at its peek height.
        val bottomSheet = findViewById<FrameLayout>(MaterialIds.bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = true
    }

    fun bindViewEntity(viewEntity: ViewEntity) {
        binding.subtitleView.text = viewEntity.title
        binding.titleView.text = viewEntity.message

        // The negativeButton view takes the positive text, background and callback, while the
        // positiveButton view takes the negative text and only dismisses.
        binding.negativeButton.text = viewEntity.positiveButtonText
        binding.positiveButton.text = viewEntity.negativeButtonText

        binding.negativeButton.setBackgroundResource(viewEntity.positiveButtonBackground)

        binding.positiveButton.setOnClickListener { dismissOnClick(it) }
        binding.negativeButton.setOnClickListener { onPositiveClick(viewEntity, it) }
    }

    private fun dismissOnClick(view: View) {
        this@MessageBottomSheetDialog.dismiss()
    }

    private fun onPositiveClick(viewEntity: ViewEntity, view: View) {
        // The callback runs before dismiss, while the dialog is still showing.
        viewEntity.positiveButtonClickListener.invoke()
        this@MessageBottomSheetDialog.dismiss()
    }


    /**
     * positiveButtonBackground is a drawable resource id, passed to setBackgroundResource.
     */
    data class ViewEntity(
        val title: String,
        val message: String,
        val positiveButtonText: String,
        val negativeButtonText: String,
        val positiveButtonBackground: Int,
        val positiveButtonClickListener: () -> Unit
    )
}
