package tech.branozo.atto.ui.widgets.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ButtonProgressBinding

/**
 * Button with an overlaid progress bar whose label is cleared while loading.
 */
class ButtonLoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ButtonProgressBinding =
        ButtonProgressBinding.inflate(LayoutInflater.from(context), this, true)

    private var label: CharSequence = binding.actionButton.text

    fun bindViewEntity(viewEntity: ViewEntity) {
        // titleRes is applied here and kept so the label can be shown again after loading.
        label = viewEntity.titleRes
        binding.actionButton.text = viewEntity.titleRes
        binding.actionButton.isEnabled = viewEntity.isButtonEnabled
        binding.actionButton.setOnClickListener {
            viewEntity.onButtonClickListener.invoke()
        }
    }

    fun setIsLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Once cleared, the text is restored from the kept label when loading ends.
        binding.actionButton.text = if (isLoading) "" else label
    }

    data class ViewEntity(
        val titleRes: String,
        val isButtonEnabled: Boolean,
        val onButtonClickListener: () -> Unit,
    )
}
