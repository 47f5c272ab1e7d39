package tech.branozo.atto.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.IconLabelRowBinding

/**
 * A clickable row that shows a title and runs a callback when tapped. The row layout is inflated
 * once into this LinearLayout. Each bind sets the label from a ViewEntity and replaces the
 * previous click listener, so the row runs only the latest entity's callback.
 */
class TextIconButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Attached to this view at construction, so the row's children exist before bind is called.
     */
    private val binding = IconLabelRowBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
        val title: String,
        val onViewClicked: () -> Unit
    )

    fun bind(viewEntity: ViewEntity) {
        binding.run {
            labelText.text = viewEntity.title

            root.setOnClickListener {
                invokeClick(viewEntity, it)
            }
        }
    }

    private fun invokeClick(viewEntity: ViewEntity, v: View) {
        viewEntity.onViewClicked()
    }
}
