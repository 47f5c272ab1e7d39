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

    fun bindViewEntity(viewEntity: ViewEntity) {
        // titleRes is never applied here, so the button keeps whatever text it already shows.
        binding.actionButton.isEnabled = viewEntity.isButtonEnabled
        binding.actionButton.setOnClickListener {
            viewEntity.onButtonClickListener.invoke()
        }
    }

    fun setIsLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Once cleared, the text is not restored when loading ends, because it is reassigned its
        // current, empty value.
        binding.actionButton.text = if (isLoading) "" else binding.actionButton.text
    }

    data class ViewEntity(
        val titleRes: String,
        val isButtonEnabled: Boolean,
        val onButtonClickListener: () -> Unit,
    )
}
