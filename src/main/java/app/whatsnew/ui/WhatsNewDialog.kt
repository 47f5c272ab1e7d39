/*
 * A bottom sheet that can't be cancelled and presents a feature announcement, with a list of items
 * and two action buttons. Everything shown comes from the ViewEntity given to bind: texts, icon,
 * footer visibility, button callbacks and the item list. The sheet opens fully expanded, and
 * onStart makes its window full width at the bottom of the screen. The binding is inflated at
 * construction, so bind does not depend on the dialog having been created.
 */
package app.whatsnew.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.extensions.setVisibleWhen
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.ScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class WhatsNewDialog(
    context: Context
) : BottomSheetDialog(context, ResourceIdsSecondary.bottomSheetDialogTheme) {
    /**
     * Despite the Res suffixes, the String fields are shown as literal text. Only iconRes is used
     * as a drawable resource id.
     */
    data class ViewEntity(
        val iconRes: Int,
        val headerRes: String,
        val bodyRes: String,
        val footerRes: String,
        val preHeaderRes: String,
        val activateButtonDescriptionRes: String,
        val notNowButtonDescriptionRes: String,
        val shouldShowFooterText: Boolean,
        val whatsNewItems: List<String>,
        val activateButtonClickListener: () -> Unit,
        val notNowButtonClickListener: () -> Unit
    )

    private val binding = ScreenBinding.inflate(layoutInflater)

    init {
        /**
         * The back button and outside touches do not dismiss the sheet, so closing it is up to the
         * button callbacks.
         */
        setCancelable(false)
        binding.recyclerView.addItemDecoration(ReportsDividerFactory.createDivider(context))
    }

    private fun isFooterTextShown(viewEntity: ViewEntity): Boolean = viewEntity.shouldShowFooterText

    private fun onActivateClicked(viewEntity: ViewEntity, view: View) {
        viewEntity.activateButtonClickListener.invoke()
    }

    private fun onNotNowClicked(viewEntity: ViewEntity, view: View) {
        viewEntity.notNowButtonClickListener.invoke()
    }

    private fun isProgressVisible() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(binding.root)
        val bottomSheet = findViewById<FrameLayout>(MaterialIds.bottomSheet)
        // The sheet opens expanded, and skipCollapsed makes a downward drag hide it rather than
        // stop at the peek height. The !! throws if the container id is not found.
        BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        behaviour.setSkipCollapsed(true)
    }

    override fun onStart() {
        super.onStart()
        // Full-width sheet anchored to the bottom of the screen
        val attr = WindowManager.LayoutParams()
        // Copying first keeps the existing window attributes, and only width, height and gravity
        // are overridden. Doing this in onStart applies it each time the dialog is shown.
        attr.copyFrom(this.window?.attributes)
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        attr.gravity = Gravity.BOTTOM
        this.window?.attributes = attr
    }

    fun bind(viewEntity: ViewEntity) {
        binding.run {
            headerText.text = viewEntity.headerRes
            imageView.setImageResource(viewEntity.iconRes)
            captionText.text = viewEntity.preHeaderRes
            emptyText.text = viewEntity.bodyRes
            footerText.text = viewEntity.footerRes
            footerText.setVisibleWhen { isFooterTextShown(viewEntity) }
            primaryButton.text = viewEntity.activateButtonDescriptionRes
            secondaryButton.text = viewEntity.notNowButtonDescriptionRes
            // Neither button dismisses the dialog itself; it only invokes the matching callback
            // from the entity.
            primaryButton.setOnClickListener {
                onActivateClicked(viewEntity, it)
            }
            secondaryButton.setOnClickListener {
                onNotNowClicked(viewEntity, it)
            }
            recyclerView.adapter = WhatsNewAdapter(viewEntity.whatsNewItems)
        }
    }

    fun showLoading() {
        // isProgressVisible returns true unconditionally, so setVisibleWhen always receives a true
        // predicate here.
        binding.progressBar.setVisibleWhen { isProgressVisible() }
    }
}
