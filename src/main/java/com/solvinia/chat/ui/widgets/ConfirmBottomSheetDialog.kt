/*
 * Shows the same expanded-only bottom sheet as the chat dialog, but it cannot be cancelled. A back
 * press or a tap outside does not close it, so it closes only when code dismisses it.
 */
package com.solvinia.chat.ui.widgets

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvinia.chat.R
import app.resources.MaterialIds

class ConfirmBottomSheetDialog(mContext: Context) : BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is set before the sheet behaviour is configured. Everything else matches
        // ChatBottomSheetDialog, so a change to one usually belongs in both.
        setCancelable(false)

        val bottomSheet = findViewById<FrameLayout>(MaterialIds.designBottomSheet)!!
        BottomSheetBehavior.from(bottomSheet).run {
            this.state = BottomSheetBehavior.STATE_EXPANDED
            this.skipCollapsed = true
        }
    }
}
