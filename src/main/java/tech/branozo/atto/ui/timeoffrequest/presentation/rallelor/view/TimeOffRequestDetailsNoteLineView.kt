/*
 * Shows a label and value pair for a note. bind puts the label into the subtitle view and the
 * value into the title view of the inflated two-text layout.
 */
package tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view

import app.ui.binding.TwoTextBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

/**
 * View for showing a label value pair for a time off note
 */
class TimeOffRequestDetailsNoteLineView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached once, in the constructor.
     */
    private val binding: TwoTextBinding = TwoTextBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
            val labelText: String?,
            val valueText: String?
    )

    fun bind(viewEntity: ViewEntity) {
        // The label is shown as the subtitle and the value as the title. Null values leave the
        // TextView empty.
        binding.subtitle.text = viewEntity.labelText
        binding.title.text = viewEntity.valueText
    }

}
