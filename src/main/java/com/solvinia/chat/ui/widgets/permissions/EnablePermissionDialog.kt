/*
 * Shows a bottom sheet that asks the user to allow a permission and that back presses and outside
 * taps cannot close. The binding is inflated when the dialog is constructed and attached in
 * onCreate, where both buttons are also wired to the companion helpers. "Not now" only dismisses,
 * while "allow" runs the caller's permissionClickListener before dismissing. In onStart the window
 * is stretched to full width, wrapped to content height and pinned to the bottom.
 */
package com.solvinia.chat.ui.widgets.permissions

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvinia.chat.R
import com.solvinia.chat.databinding.EnablePermissionDialogBinding

internal class EnablePermissionDialog(
    context: Context,
    private val permissionClickListener: () -> Unit
) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {

    private val binding = EnablePermissionDialogBinding.inflate(layoutInflater)

    companion object {
        private fun onNotNowClicked(dialog: EnablePermissionDialog, @Suppress("UNUSED_PARAMETER") it: View) {
            dialog.dismiss()
        }

        private fun onAllowClicked(dialog: EnablePermissionDialog, @Suppress("UNUSED_PARAMETER") it: View) {
            // The caller's callback runs before dismiss, so it executes while the sheet is still
            // showing.
            dialog.permissionClickListener.invoke()
            dialog.dismiss()
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            notNowButton.setOnClickListener {
                onNotNowClicked(this@EnablePermissionDialog, it)
            }

            allowPermissionButton.setOnClickListener {
                onAllowClicked(this@EnablePermissionDialog, it)
            }
        }
    }

    private fun applyBottomSheetWindowParams() {
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first keeps the theme's other window settings; if window
        // is null, nothing is applied.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // With cancel disabled, the back key and outside taps do nothing, so the two buttons are
        // the only way out.
        setCancelable(false)
        bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so these window values are set last.
        applyBottomSheetWindowParams()
    }
}
