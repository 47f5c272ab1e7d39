/*
 * Shows a bottom sheet in the app's sheet theme that opens fully expanded. Setting skipCollapsed
 * means a drag down dismisses it rather than leaving it half-open.
 */
package com.solvinia.chat.ui.widgets

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvinia.chat.R
import app.resources.MaterialIds

class ChatBottomSheetDialog(mContext: Context) : BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This lookup must come after super.onCreate, which builds the sheet's views. The !!
        // throws if no view has this id.
        val bottomSheet = findViewById<FrameLayout>(MaterialIds.designBottomSheet)!!
        BottomSheetBehavior.from(bottomSheet).run {
            this.state = BottomSheetBehavior.STATE_EXPANDED
            this.skipCollapsed = true
        }
    }
}
