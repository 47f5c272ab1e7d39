/*
 * Shows a bottom sheet asking the user to turn on location tracking. One button only closes the
 * sheet; the other runs a caller-supplied action and then closes it. The sheet opens fully
 * expanded and skips the collapsed state. Each time it starts, its window is stretched to full
 * width and pinned to the bottom. Texts and click listeners are set only in bindViewEntity, so
 * callers should call it before showing the sheet.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.ui.binding.ButtonPairBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.config.LocalizedLabels
import app.extensions.htmlToSpanned
import res.R
import app.resources.MaterialIds

class LocationPermissionDialog(context: Context) :
    BottomSheetDialog(
        context,
        R.style.LocationPermissionSheetTheme
    ) {
    private val binding = ButtonPairBinding.inflate(layoutInflater)

    /**
     * Title and description default to localized labels, so only the action callback must be
     * given. A null description leaves the description view's text as it was.
     */
    data class ViewEntity(
        val title: String = LocalizedLabels.get("location_tracking_permissions"),
        val description: String? = LocalizedLabels.get("location_tracking_permissions_description"),
        val onTurnOnClicked: () -> Unit,
    )

    init {
        setCancelable(true)
    }

    private fun onDismissClicked(v: View) {
        dismiss()
    }

    private fun onActionClicked(viewEntity: ViewEntity, v: View) {
        viewEntity.onTurnOnClicked()
        dismiss()
    }

    private fun applyWindowLayout() {
        val lp = WindowManager.LayoutParams()
        // Starts from the current window attributes so that only width, height and gravity change.
        lp.copyFrom(window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window?.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val bottomSheet = findViewById<FrameLayout>(MaterialIds.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
        BottomSheetBehavior.from(bottomSheet)
            .setSkipCollapsed(true)
    }

    override fun onStart() {
        super.onStart()
        applyWindowLayout()
    }

    fun bindViewEntity(viewEntity: ViewEntity) {
        binding.subtitleText.text = viewEntity.title
        // The description is parsed as HTML, so markup in the label is rendered rather than shown
        // as text.
        viewEntity.description?.let { description ->
            binding.titleText.text = description.htmlToSpanned()
        }
        binding.primaryButton.setOnClickListener {
            onDismissClicked(it)
        }
        binding.secondaryButton.setOnClickListener {
            onActionClicked(viewEntity, it)
        }
    }
}
