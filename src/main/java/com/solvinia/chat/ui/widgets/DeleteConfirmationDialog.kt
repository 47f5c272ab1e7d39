/*
 * Shows a bottom-sheet confirmation that cannot be cancelled and has cancel and delete buttons.
 * The binding is inflated when the dialog is built, so bind can fill in texts and listeners before
 * the dialog is shown. onCreate attaches that view. onStart then stretches the window to full
 * width and pins it to the bottom.
 */
package com.solvinia.chat.ui.widgets

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvinia.chat.R
import com.solvinia.chat.databinding.DeleteConfirmationDialogViewBinding

class DeleteConfirmationDialog(context: Context) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {

    private val binding = DeleteConfirmationDialogViewBinding.inflate(layoutInflater)

    /**
     * title and description are string resource ids, which are passed to setText(Int).
     */
    data class ViewEntity(
        val title: Int,
        val description: Int,
        val cancelButtonListener: () -> Unit,
        val deleteButtonListener: () -> Unit
    )

    fun bind(viewEntity: ViewEntity) {
        with(binding) {
            deletionConfirmationTitle.setText(viewEntity.title)
            deletionConfirmationDescription.setText(viewEntity.description)
            cancelButton.setOnClickListener { viewEntity.cancelButtonListener() }
            deleteButton.setOnClickListener { viewEntity.deleteButtonListener() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content is the binding created at construction, so the views set up in bind are the
        // ones shown.
        setContentView(binding.root)
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()

        // Copying the current attributes first keeps the window's other settings and changes only
        // size and gravity. Because this runs in onStart, it is applied again each time the dialog
        // starts.
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        params.width = MATCH_PARENT
        params.height = WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window?.attributes = params
    }
}
