/*
 * A single row that shows a label beside a value, using a two-label layout inflated into this
 * LinearLayout. Callers fill it through bind with a LineViewEntity.
 */
package tech.branozo.atto.ui.scheduling.shiftdetails.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.TwoLabelBinding2

class ShiftDetailsLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding = TwoLabelBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * The label goes into secondaryText and the value into primaryText, and null values are passed
     * straight to the text views.
     */
    fun bind(viewEntity: LineViewEntity) {
        binding.secondaryText.text = viewEntity.labelText
        binding.primaryText.text = viewEntity.valueText
    }

    data class LineViewEntity(
        val labelText: String?,
        val valueText: String?
    ) {
        override fun toString() = "ViewEntity(labelText=$labelText, valueText=$valueText)"
    }
}
