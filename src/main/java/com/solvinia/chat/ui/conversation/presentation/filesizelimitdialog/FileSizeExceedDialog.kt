/*
 * Shows a bottom sheet, with no cancel, telling the user a file is over a size limit; its continue
 * button closes it. onCreate sets the bound layout and wires the button, then onStart resizes the
 * window each time it is shown.
 */
package com.solvinia.chat.ui.conversation.presentation.filesizelimitdialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvinia.chat.R
import com.solvinia.chat.databinding.FileSizeExceededDialogBinding

class FileSizeExceedDialog(
    context: Context,
) :
    BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {
    /**
     * Inflated at construction, so the view already exists when onCreate passes its root to
     * setContentView.
     */
    private val binding: FileSizeExceededDialogBinding = FileSizeExceededDialogBinding.inflate(layoutInflater)

    private fun setupListeners() {
        binding.continueButton.setOnClickListener {
            onContinueClicked()
        }
    }

    private fun onContinueClicked() {
        dismiss()
    }

    /**
     * Copies the current window attributes first so only width, height and gravity change; the
     * other settings are kept.
     */
    private fun applyBottomSheetLayout() {
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(
            binding.root,
        )

        // Back presses and outside taps do not close the sheet; in this class only the continue
        // button calls dismiss.
        setCancelable(false)
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        applyBottomSheetLayout()
    }
}
