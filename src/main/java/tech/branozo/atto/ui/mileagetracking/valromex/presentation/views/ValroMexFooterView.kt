/*
 * Fills a summary footer with distance, day, month and logged values plus an add-drive button, all
 * from a ViewEntity. Each nullable text falls back to an em dash, and the button's enabled state
 * and click handler are reapplied on every bind.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShimmerLoadingBinding
import app.extensions.setVisibleWhen

class ValroMexFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ShimmerLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        // Every bind forces the loading placeholder hidden and the loaded header visible, so
        // binding data always ends the loading state.
        binding.headerLoadingView.setVisibleWhen { false }
        binding.headerView.setVisibleWhen { true }

        // A null distanceValue shows the em dash, while distanceUnit is non-null and is always
        // shown as given.
        binding.timeView.text = viewEntity.distanceValue ?: "\u2014"
        binding.subtitleView.text = viewEntity.distanceUnit
        binding.dateView.text = viewEntity.day ?: "\u2014"
        binding.footerView.text = viewEntity.month ?: "\u2014"
        binding.detailView.text = viewEntity.loggedValue ?: "\u2014"

        // The listener is attached even when the button is disabled, and taps on a disabled button
        // do not reach it.
        binding.button.isEnabled = viewEntity.addDriveButtonEnabled
        binding.button.setOnClickListener { viewEntity.addDriveButtonClicked() }
    }

    data class ViewEntity(
        val distanceValue: String?,
        val distanceUnit: String,
        val day: String?,
        val month: String?,
        val loggedValue: String?,
        val addDriveButtonEnabled: Boolean,
        val addDriveButtonClicked: () -> Unit
    )
}
